package ui.cli;

import java.io.IOException;
import java.util.ArrayList;

import ui.AbstractUI;
import ui.MachineEvent;
import ui.UsageException;
import unnamed.FileLoadException;
import unnamed.InvalidFileTypeException;
import unnamed.MemoryAccessException;
import unnamed.Segment;

/**
 * Represents the command-line user interface of the program (-i cli). It reads commands at a prompt
 * naming the architecture until quit or the end of input: load FILE, step [N], run, reset, regs,
 * mem ADDR [N] (N words) and quit. Each prints what it did; a bad command prints an error and the
 * loop goes on.
 */
public class UI extends AbstractUI {
    /** Commands, as the error for an unknown one lists them. */
    static final String COMMANDS = "load FILE, step [N], run, reset, regs, mem ADDR [N], quit";

    /** Instructions begun since the count was last cleared. */
    int instructions;

    /**
     * Constructs the user interface.
     * @param args the arguments entered by the user on the command line
     * @throws UsageException if an argument is wrong or any remains
     */
    public UI(ArrayList<String> args) throws UsageException {
        super(args);
        if (args.size() != 0)
            throw new UsageException("Invalid command-line syntax.\n");
        machine.addObserver((source, event) -> {
            if (((MachineEvent) event).type == MachineEvent.Type.INSTRUCTION_PROLOG)
                instructions++;
        });
    }

    @Override
    public void launch() {
        LineReader reader = new LineReader(this, machine.architecture + "> ");
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                try {
                    if (!execute(line.trim().split("\\s+")))
                        return;
                } catch (UiException e) {
                    // the error is printed; go on with the next command
                }
            }
            System.out.println();
        } catch (IOException e) {
            System.err.println("Error: " + e.getMessage());
        }
    }

    /** Prints an error and returns the exception that abandons the command. */
    UiException error(String message) {
        System.err.println("Error: " + message);
        return new UiException(this);
    }

    /**
     * Runs one command.
     * @param words the command and its arguments
     * @return false for quit
     */
    boolean execute(String[] words) {
        switch (words[0]) {
            case "":
                break;
            case "load":
                arguments(words, 2, 2);
                load(words[1]);
                break;
            case "step":
                arguments(words, 1, 2);
                step(words.length > 1 ? number(words[1]) : 1);
                break;
            case "run":
                arguments(words, 1, 1);
                loaded();
                instructions = 0;
                String status = machine.run(false, 0);
                System.out.printf("Ran %d instructions; pc 0x%x. %s%n", instructions, machine.getPc(), status);
                break;
            case "reset":
                arguments(words, 1, 1);
                machine.reset();
                System.out.printf("Reset: pc 0x%x, registers cleared, data restored.%n", machine.getPc());
                break;
            case "regs":
                arguments(words, 1, 1);
                System.out.printf("pc    0x%08x%n", machine.getPc());
                for (int r = 0; r < machine.registers.size(); r++)
                    System.out.printf("%-5s 0x%08x%n", machine.registers.getName(r), machine.registers.getValue(r, 1));
                if (machine.architecture.startsWith("y86-"))
                    System.out.printf("flags 0x%x%n", machine.processor.getFlags());
                break;
            case "mem":
                arguments(words, 2, 3);
                int address = number(words[1]);
                int count = words.length > 2 ? number(words[2]) : 1;
                try {
                    for (int i = 0; i < count; i++)
                        System.out.printf("0x%08x: 0x%08x%n", address + 4 * i, machine.memory.readWord(address + 4 * i));
                } catch (MemoryAccessException e) {
                    throw error(e.getMessage() + ".");
                }
                break;
            case "quit":
                arguments(words, 1, 1);
                System.out.println("Bye.");
                return false;
            default:
                throw error("unknown command " + words[0] + "; commands: " + COMMANDS + ".");
        }
        return true;
    }

    /** Checks the number of words of a command. */
    void arguments(String[] words, int least, int most) {
        if (words.length < least || words.length > most)
            throw error("wrong arguments; commands: " + COMMANDS + ".");
    }

    /** Reads an unsigned 32-bit number, decimal or 0x hexadecimal. */
    int number(String word) {
        try {
            return word.startsWith("0x") ? Integer.parseUnsignedInt(word.substring(2), 16) : Integer.parseUnsignedInt(word);
        } catch (NumberFormatException e) {
            throw error("not a number: " + word + ".");
        }
    }

    /** Checks that a program is loaded. */
    void loaded() {
        if (!machine.program.isLoaded())
            throw error("no program loaded; use load FILE.");
    }

    /** Loads a program and starts at its first instruction segment, as the window does. */
    void load(String file) {
        try {
            machine.program.load(file);
        } catch (InvalidFileTypeException e) {
            throw error("unable to load file; invalid file type.");
        } catch (FileLoadException e) {
            throw error(e.getMessage());
        }
        Segment first = null;
        for (Segment segment : machine.program.getSegments()) {
            System.out.printf("%s 0x%x, %d bytes%n",
                segment.getMode() == unnamed.EditMode.INSTRUCTIONS ? "Instructions at" : "Data at",
                segment.getStart(), segment.getLength());
            if (segment.getMode() == unnamed.EditMode.INSTRUCTIONS && first == null)
                first = segment;
        }
        if (first != null)
            machine.setStartAddress(first.getStart());
        System.out.printf("Loaded %s; pc 0x%x.%n", machine.program.getFileName(), machine.getPc());
    }

    /** Runs instructions one at a time, printing each, until the count or a status text. */
    void step(int count) {
        loaded();
        for (int i = 0; i < count; i++) {
            int pc = machine.getPc();
            String text = machine.instructionSet.disassemble(machine.memory, pc);
            String status = machine.run(true, 0);
            System.out.printf("0x%x: %s%s%n", pc, text == null ? "?" : text,
                status.isEmpty() ? "" : "  " + status);
            if (!status.isEmpty())
                break;
        }
    }
}
