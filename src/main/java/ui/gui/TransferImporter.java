/*
 * Handles drops on the main window. The first String flavor that reads as a URL gives the file, whose
 * decoded path is loaded once quit confirms that unsaved changes may be discarded. Every import is
 * accepted, and importData always returns true.
 */
package ui.gui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;

import javax.swing.TransferHandler;

class TransferImporter extends TransferHandler {

	final MainWindow view;

	TransferImporter(MainWindow view) {
		super();
		this.view = view;
	}

	@Override
	public boolean canImport(TransferHandler.TransferSupport info) {
		return true;
	}

	@Override
	public boolean importData(TransferHandler.TransferSupport info) {
		Transferable t = info.getTransferable();
		for (DataFlavor flavor : t.getTransferDataFlavors()) {
			try {
				Object data = t.getTransferData(flavor);
				if (data instanceof String) {
					// A String that is no URL throws MalformedURLException (an IOException) here,
					// before the unsaved-changes question, and the next flavor is tried.
					String filePath = new URL(((String) data).trim()).getFile();
					// Drops are ignored while loading, but they still count as handled.
					if (!view.loading && view.quit()) {
						// URL paths are percent-encoded, so "%20" is decoded back to a space
						// before loading; a plus stays a plus.
						view.loadFile(URLDecoder.decode(filePath.replace("+", "%2B"), "UTF-8"));
					}
					return true;
				}
			} catch (UnsupportedFlavorException e) {
				/* skip */
			} catch (IOException e) {
				/* skip */
			}
		}
		return true;
	}

}
