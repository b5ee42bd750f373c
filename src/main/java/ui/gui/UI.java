/*
 * Holds the look-and-feel constants that the Swing interface shares: OS flags, a monospaced font
 * family picked when the object is built, fonts sized with a per-platform offset, colours, and
 * display flags read from the machine's option set. The constructor hands the argument list to
 * AbstractUI, rejects any arguments left over, and then reads the bracketed option tokens. launch
 * then builds the MainWindow, which reads these fonts, colours and flags back from this object.
 */
package ui.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.AbstractUI;
import ui.UsageException;

/**
 * Represents the graphical user-interface of the program.
 */
public class UI extends AbstractUI {
	/**
	 * Compares a lowercased prefix of os.name, so "Mac OS X" and any "Windows …" name match;
	 * onWindows works the same way.
	 */
	public final static boolean onMac = System.getProperty("os.name").toLowerCase().startsWith("mac os x");
	public final static boolean onWindows = System.getProperty("os.name").toLowerCase().startsWith("windows");
	private static final Color accentBlue = new Color(120,120,240);
	private static final Color accentRed = new Color(240,120,120);
	private static final Color accentGreen = new Color(100,240,100);
	
	static {
		// A static block runs when the class loads, before launch creates any frame, so the menus
		// see this property. On macOS it moves the menu bar to the top of the screen; other
		// platforms ignore it.
		System.setProperty("apple.laf.useScreenMenuBar", "true");
	}

	/** Returns the first installed monospaced font family, or an empty string if none is found. */
	private static String detectMonoFont() {
		// The list is in order of preference; the first installed family wins.
		List<String> families = Arrays.asList("Menlo", "Consolas", "Monaco", "Courier New");
		for (String family : families) {
			Font test = new Font(family, Font.PLAIN, 10);
			// A Font built from a name that is not installed falls back to another family, so a
			// matching getFamily shows the requested family is really present.
			if (test.getFamily().equals(family)) return family;
		}
		return "";
	}

	final ActionHandlerMap themeA =
		new ActionHandlerMap(new ColorSwatch(accentBlue), new ColorSwatch(accentRed), new ColorSwatch(accentGreen), null);
	final ActionHandlerMap themeB =
		new ActionHandlerMap(new ColorSwatch(accentBlue), new ColorSwatch(accentRed), new ColorSwatch(accentGreen), null);
	/**
	 * Field initializers run in textual order, so the family is chosen before the fonts below use
	 * it.
	 */
	private final String fontFamily = detectMonoFont();
	/**
	 * Every size below gets this offset, e.g. monoBold is 12 points elsewhere and 14 on Windows.
	 */
	private static final int fontSizeOffset = onWindows ? 2 : 0;
	final Font smallFont = new Font(fontFamily, Font.PLAIN, 10+fontSizeOffset);
	final Font monoFont = new Font(fontFamily, Font.PLAIN, 10+fontSizeOffset);
	final Font smallMono = new Font(fontFamily, Font.PLAIN, 9+fontSizeOffset);
	final Font smallMonoAlt = new Font(fontFamily, Font.PLAIN, 9+fontSizeOffset);
	final Font microMono = new Font(fontFamily, Font.PLAIN, 8+fontSizeOffset);
	final Font monoPlain = new Font(fontFamily, Font.PLAIN, 10+fontSizeOffset);
	final Font monoBold = new Font(fontFamily, Font.BOLD, 12+fontSizeOffset);
	private final Font boldLarge = new Font("Default", Font.BOLD, 14+fontSizeOffset);

	final Font boldBody = new Font("Default", Font.BOLD, 12+fontSizeOffset);
	private final Font plainSmall = new Font("Default", Font.PLAIN, 10+fontSizeOffset);
	final Font plainBody = new Font("Default", Font.PLAIN, 10+fontSizeOffset);
	final Font arialFont = new Font("Arial", Font.PLAIN, 10+fontSizeOffset);

	final Font bodyFont = new Font("Default", Font.PLAIN, 11+fontSizeOffset);
	final Font hugeFont = new Font("Default", Font.PLAIN, 20+fontSizeOffset);
	final Font captionFont = new Font("Default", Font.PLAIN, 11+fontSizeOffset);
	final Font headingFont = new Font("Default", Font.PLAIN, 13+fontSizeOffset);
	final Font footnoteFont = new Font("Default", Font.PLAIN, 9+fontSizeOffset);

	final Color lightGray = new Color(200,200,200);
	final Color midGray = new Color(180,180,180);
	final Color darkGray = new Color(64,64,64);
	final Color gray = new Color(128,128,128);
	final Color dimGray = new Color(100,100,100);
	final Color purple = new Color(130,0,130);
	final Color navy = new Color(0,0,180);
	final Color darkGreen = new Color(0,100,0);
	final Color charcoal = new Color(50,50,50);
	final Color slate = new Color(50,50,50);
	final Color brightRed = new Color(240,0,0);
	/** The 9-point pair and the grey that the memory views use when smallInsMemDpy is set. */
	final Font tinyFont = smallMono, tinyMonoFont = smallMonoAlt;
	final Color labelColor = gray;

	private final int defaultWidth = 1400;

	private final int minWidth = 200;
	private final int timeoutMillis = 5000;
	private final int retryDelay = 200;
	final int menuMask = onMac ? InputEvent.META_MASK : InputEvent.CTRL_MASK;

	private static final String iconPath = "/images/icon.png";
	/**
	 * These are static so other classes, such as ViewTextField, can use them without a UI
	 * instance. fontSizeOffset is declared earlier in the static order, so the offset is already
	 * set when these are built.
	 */
	static final Font titleFont = new Font("Default", Font.BOLD, 12+fontSizeOffset);
	static final Color whiteColor = new Color(250,250,250);
	static final Color borderGray = new Color(200,200,200);
	static final Color disabledGray = new Color(160,160,160);
	static final Color highlightYellow = new Color(255,210,0);
	static final Color errorRed = new Color(255,0,0);
	/** The table titles, backgrounds and borders use these names for titleFont, whiteColor and borderGray. */
	static final Font labelFont = titleFont;
	static final Color background = whiteColor, borderColor = borderGray;
	/** No option sets these: tables get the normal padding. */
	static final boolean simpleLayout = false, widePadding = false;

	/** Display options, each enabled by its bracketed name in the machine's options. */
	protected boolean showMac, twoProcStateCols, smallInsMemDpy, regFileInOwnCol, smallCurInsDpy, showDataAddr, animation;
	protected MainWindow view;

	/** Constructs the user interface.
	 * @param args the remaining arguments entered by the user on the command line.
	 * @throws UsageException if any arguments remain. */
	public UI(ArrayList<String> args) throws UsageException {
		// The list is handed to the superclass first, and anything still in it afterwards is a
		// usage error. The inherited machine field is read only after super returns.
		super(args);
		if (args.size() != 0)
			throw new UsageException("Invalid command-line syntax.\n");

		// Each flag is true only when its exact bracketed token, such as "[animation]", is in
		// machine.options; if the token is absent the flag stays false.
		showMac = machine.options.contains("[showMac]");
		twoProcStateCols = machine.options.contains("[twoProcStateCols]");
		smallInsMemDpy = machine.options.contains("[smallInsMemDpy]");
		regFileInOwnCol = machine.options.contains("[regFileInOwnCol]");
		smallCurInsDpy = machine.options.contains("[smallCurInsDpy]");
		showDataAddr = machine.options.contains("[showDataAddr]");
		animation = machine.options.contains("[animation]");
	}

	@Override
	public void launch() {
		// The MainWindow constructor packs and shows the frame itself, so no further call is
		// needed here.
		view = new MainWindow(this);
	}

}
