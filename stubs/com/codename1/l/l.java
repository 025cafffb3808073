// Stand-in for the framework: Dialog. Dialogs return at once, answering with the ok button unless
// the runner asked for cancel on the next one; the last one's title and text stay readable.
package com.codename1.l;

public class l extends q {
    private static boolean cancelNext;
    private static String lastTitle;
    private static String lastText;

    public static boolean a(String title, String text, String okText, String cancelText) {
        lastTitle = title;
        lastText = text;
        System.out.println((title + " | " + text).replace("\n", " "));
        boolean ok = !(cancelNext && cancelText != null);
        cancelNext = false;
        return ok;
    }

    /** Dispose: dialogs here never stay on the screen. */
    public void bM() {
    }

    public void bL() {
        bK();
    }

    /** The runner's choice: the next dialog is answered with its cancel button. */
    public static void cancelNext() {
        cancelNext = true;
    }

    public static String lastTitle() {
        return lastTitle;
    }

    public static String lastText() {
        return lastText;
    }
}
