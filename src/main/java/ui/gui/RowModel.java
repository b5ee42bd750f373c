/*
 * Maps an access type to the direction drawn: reads go target to CPU, writes CPU to target, cursor
 * sets to control flow, and anything else gives null.
 */
package ui.gui;

/**
 * CPU will read or write from a target.
 */
enum RowModel {
    CPU_TO_TARGET, TARGET_TO_CPU, CONTROL_FLOW;

    static RowModel fromOperation(final AccessType operation) {
        switch (operation) {
        case READ:
            return TARGET_TO_CPU;
        case WRITE:
            return CPU_TO_TARGET;
        case CURSOR_SET:
            return CONTROL_FLOW;
        default:
            return null;
        }
    }
}
