package ui.gui;

/**
 * Classification of cells according to type.
 */
enum CellKind {
    REGISTER, MEMORY, INSTRUCTIONS;
}
