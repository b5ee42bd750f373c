/*
 * The start of every user interface. main picks the graphical UI (the default, or -i gui) or the
 * command-line UI (-i cli); the constructor takes -a ARCH and -v VARIANT out of the argument list
 * and builds the Machine, so that a subclass finds only unknown words left. A wrong command line
 * prints its message and the usage and exits with status 1.
 */
package ui;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.SwingUtilities;

public abstract class AbstractUI {
	/** One line of usage, printed after a usage error. */
	static final String USAGE = "Usage: SimpleMachine -a sm213|sm213-vm|y86-seq|y86-pipe|y86-pipe-minus|y86-pipesuper"
		+ " -v solution|student [-i gui|cli]";

	/** The machine. */
	public Machine machine;

	/** Window title naming architecture and variant. */
	public String title;

	/**
	 * Starts the user interface chosen by the arguments.
	 * @param args command-line arguments
	 */
	public static void main(String[] args) {
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(args));
		int i = list.indexOf("-i");
		boolean cli = i >= 0 && i + 1 < list.size() && list.get(i + 1).equals("cli");
		try {
			AbstractUI ui = cli ? new ui.cli.UI(list) : new ui.gui.UI(list);
			if (cli)
				ui.launch();
			else
				SwingUtilities.invokeLater(ui::launch);
		} catch (UsageException e) {
			System.err.println(e.getMessage().trim());
			System.err.println(USAGE);
			System.exit(1);
		}
	}

	/**
	 * Takes -a, -v and -i with their values out of the arguments and builds the machine.
	 * @param args arguments; what is consumed is removed
	 * @throws UsageException if a value is missing or unknown
	 */
	protected AbstractUI(ArrayList<String> args) throws UsageException {
		String architecture = option(args, "-a", null);
		String variant = option(args, "-v", null);
		String ui = option(args, "-i", "gui");
		if (architecture == null)
			throw new UsageException("Missing architecture (-a).\n");
		if (variant == null)
			throw new UsageException("Missing variant (-v).\n");
		if (!ui.equals("gui") && !ui.equals("cli"))
			throw new UsageException("Unknown user interface: " + ui + ".\n");
		machine = new Machine(architecture, variant);
		title = machine.title;
	}

	/** Removes an option and its value from the arguments and returns the value, or else the default. */
	private static String option(ArrayList<String> args, String name, String otherwise) throws UsageException {
		int i = args.indexOf(name);
		if (i < 0)
			return otherwise;
		if (i + 1 >= args.size())
			throw new UsageException("Missing value for " + name + ".\n");
		args.remove(i);
		return args.remove(i);
	}

	/** Shows the interface and runs it. */
	public abstract void launch();
}
