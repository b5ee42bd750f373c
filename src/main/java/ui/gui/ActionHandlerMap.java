package ui.gui;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.JComponent;

import unnamed.EventType;

/**
 * Holds at most one handler for each of the four event types and dispatches to whichever ones are
 * present.
 */
class ActionHandlerMap {
    
    // The set of event handlers associated with this ActionHandlerMap
    Map<EventType,EventHandler> handlers = new EnumMap<EventType,EventHandler>(EventType.class);
    
    // Constructor
    ActionHandlerMap (EventHandler readHandler, EventHandler writeHandler,
    		EventHandler cursorSetHandler, EventHandler cursorClearHandler) {
        
        // A null handler may be stored for any of these four types; every lookup below checks for
        // null and then does nothing.
        handlers.put(EventType.READ,readHandler);
        handlers.put(EventType.WRITE,writeHandler);
        handlers.put(EventType.CURSOR_SET,cursorSetHandler);
        handlers.put(EventType.CURSOR_CLEAR,cursorClearHandler);
    }
    
    // Whether the specified event type is one that this map handles.
    static boolean isHandledEvent (EventType eventType) {
        // This must list exactly the four types put into the map by the constructor.
        return eventType == EventType.READ
        	           || eventType == EventType.WRITE ||
        	   eventType == EventType.CURSOR_SET ||
        	   eventType == EventType.CURSOR_CLEAR;
    }
    
    // Apply all the handlers to the given component.
    void applyToAll (JComponent component) {
        // EventType.values() visits handlers in enum declaration order, not insertion order, so
        // the order in which handlers are applied follows the enum.
        for (EventType event : EventType.values()) {
            EventHandler handler = handlers.get(event);
            if (handler != null)
                handler.apply(component);
        }
    }
    
    // Apply the read action handler to the given component.
    // If no read action handler then do nothing.
    void applyRead (JComponent component) {
        EventHandler handler = handlers.get(EventType.READ);
        if (handler != null)
            handler.applyRead(component);
    }
    
    // Apply the specified apply request.  If no handler for the event type then do nothing.
    void applyRequest (ApplyRequest request, JComponent component) {
        // Event types that have no entry in the map fall through as a no-op.
        EventHandler handler = handlers.get(request.eventType);
        if (handler != null)
            handler.apply(request.start, request.end, request.data, component);
    }
}
