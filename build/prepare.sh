#!/bin/bash
# Build step run by pom.xml (generate-sources): unpacks the AARs, copies the sources (src/main/java and
# stubs/) to target/src, and runs Debian's aapt over the app's resources and every AAR's, writing R
# (target/gen), the .ap_ and Robolectric's test_config.
# Argument: the app package.
set -euo pipefail
cd "$(dirname "$0")/.."
APP=$1
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p $T/classes $T/test-classes/com/android/tools $T/gen $T/aar-res
packages=(com.kiwsw.njsd)
res_args=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      if [ "$name" = monitor ]; then out=$T/test-classes; else out=$T/classes; fi
      unzip -qqo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    fi
    # Debian's aapt rejects a format given to android: attrs inside styleables.
    if [ -f "$dir/res/values/values.xml" ]; then
      sed -i -E 's/(<attr) format="[^"]*" (name="android:[^"]*")/\1 \2/g' "$dir/res/values/values.xml"
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

# Sources: src/main/java and stubs/.
rm -rf $T/src; mkdir -p $T/src
cp -r src/main/java/. $T/src/
if [ -d stubs ]; then
  (cd stubs && find . -name '*.java' -o -name '*.kt') | while read -r f; do
    mkdir -p "$T/src/$(dirname "$f")"; cp "stubs/$f" "$T/src/$f"
  done
  (cd stubs && find . -type f ! -name '*.java' ! -name '*.kt' ! -name '*.md') | while read -r f; do
    mkdir -p "$T/classes/$(dirname "$f")"; cp "stubs/$f" "$T/classes/$f"
  done
fi

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/gen -F $T/app.ap_ --extra-packages "$extra"

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$APP
EOF
