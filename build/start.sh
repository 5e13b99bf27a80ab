#!/bin/bash
# The start: builds, then runs AppStart (the replacement server, a signed-in seeded user and the named
# activity under Robolectric). Usage: bash build/start.sh [activity [key=value ...]]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test
java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/test.classpath)" \
  com.torteren.secondmoveliveproject.AppStart "$@"
