package ui.cli;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Input reader that may support JLine functionality for prompting for string input.
 */
class LineReader {
    /** Status UI. */
    final UI ui;
    
    /** Prompt. */
    String prompt;
    
    /** Whether to use jline. */
    boolean usesJline;
    
    /** Console for jline. */
    Object console;
    
    /** readLine method of jline console. */
    Method readLineMethod;
    
    /** Backup reader when jline is not available. */
    BufferedReader fallbackReader;
    
    /**
     * Constructs a new reader.
     * @param ui owning UI
     * @param prompt prompt to show when reading
     */
    LineReader(UI ui, String prompt) {
        this.ui = ui;
        usesJline = false;
        this.prompt = prompt;
        try {
            Class clazz = Class.forName("jline.ConsoleReader");
            console = clazz.newInstance();
            readLineMethod = clazz.getMethod("readLine", String.class);
            usesJline = true;
        } catch(ClassNotFoundException|NoSuchMethodException|InstantiationException|IllegalAccessException ex) {
            // not available... work with stdin only
        } if (!usesJline) {
            InputStreamReader reader = new InputStreamReader(System.in);
            fallbackReader = new BufferedReader(reader);
        }
    }
    
    /**
     * Reads a line of input, displaying the prompt.
     * @return line
     * @throws IOException in case of I/O error
     */
    String readLine() throws IOException {
        if (usesJline) {
            try {
                return (String) (readLineMethod.invoke(console, prompt));
            } catch (IllegalAccessException ex) {
                throw new AssertionError();
            } catch (InvocationTargetException ex) {
                Throwable targetException = ex.getTargetException();
                if (targetException instanceof IOException) {
                    throw (IOException) targetException;
                }
                throw new AssertionError(ex);
            }
        } else {
            System.out.printf(prompt);
            return fallbackReader.readLine();
        }
    }
}
