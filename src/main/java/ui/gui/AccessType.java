package ui.gui;

import unnamed.EventType;

public enum AccessType {
   READ,
   WRITE,
   CURSOR_SET,
   ;

   // Maps a model event type to its refresh type, or null if it has none.
   static AccessType fromChangeType(EventType ct) {
      switch (ct) {
         case READ:
            return READ;
         case WRITE:
            return WRITE;
         case CURSOR_SET:
            return CURSOR_SET;
         default:
            return null;
      }
   }
}
