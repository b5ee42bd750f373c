/*
 * Routes the macOS application menu's About and Quit to the window's methods through
 * java.awt.Desktop. The quit method must return a boolean: the quit goes ahead only when it
 * returns true. Where the desktop does not offer a handler, nothing is installed.
 */
package ui.gui;

import java.awt.Desktop;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;
import java.lang.reflect.Method;

class MacAdapter {

	static void setAboutHandler(final Object target, final Method method) throws Exception {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_ABOUT)) {
			Desktop.getDesktop().setAboutHandler(new AboutHandler() {
				public void handleAbout(AboutEvent e) {
					invoke(target, method);
				}
			});
		}
	}

	static void setQuitHandler(final Object target, final Method method) throws Exception {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
			Desktop.getDesktop().setQuitHandler(new QuitHandler() {
				public void handleQuitRequestWith(QuitEvent e, QuitResponse response) {
					if (Boolean.TRUE.equals(invoke(target, method)))
						response.performQuit();
					else
						response.cancelQuit();
				}
			});
		}
	}

	private static Object invoke(Object target, Method method) {
		try {
			return method.invoke(target);
		} catch (Exception err) {
			throw new AssertionError(err);
		}
	}
}
