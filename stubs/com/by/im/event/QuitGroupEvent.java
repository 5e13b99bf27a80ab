// Replaces the IM module's QuitGroupEvent: the EventBus event posted after the user quits a group.
package com.by.im.event;

public class QuitGroupEvent {
}
