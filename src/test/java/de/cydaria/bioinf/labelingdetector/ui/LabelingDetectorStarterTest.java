/*
 * Drives the whole program through its Swing main window as a user would: start finds the main
 * frame and its table, then ordered tests add spectra by pasted text and by a chosen file, run the
 * algorithm with a valid, an unknown-element and an empty formula, and save results both into a
 * temporary folder and into a folder that does not exist. The static frame, table and dir carry
 * rows and field values from one test to the next, so a test run alone or out of order fails.
 * Components are read and changed only through edt or await, on the event thread, while clicks are
 * queued with invokeLater so a modal dialog they open cannot block the test thread.
 */
package de.cydaria.bioinf.labelingdetector.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTextField;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the program as a user does, through its main window; the tests run in order and build on each other.
 * alanine.txt holds two spectra of protonated alanine, worked out apart from the program.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LabelingDetectorStarterTest {
    /**
     * The main window titled "Mole", found once in start and shared by every test.
     */
    static Frame frame;
    /**
     * The results table; the tests read column 1 as the spectrum name, column 3 as the labeling
     * and column 4 as a value that must fall below 1e-6 after a run.
     */
    static JTable table;
    /**
     * Static, so JUnit creates one temporary folder for the whole class; saveResults writes into
     * it and uses its nonexistent subfolder for the failing save.
     */
    @TempDir
    static Path dir;

    /**
     * main returns at once, so await polls until a showing frame titled "Mole" appears; find
     * returns the first JTable in depth-first order, which must be the results table.
     */
    @BeforeAll
    static void start() throws Exception {
        LabelingDetectorStarter.main(new String[0]);
        frame = await(() -> (Frame) window(w -> w instanceof Frame && "Mole".equals(((Frame) w).getTitle())));
        table = edt(() -> find(frame, JTable.class, t -> true));
    }

    @Test
    @Order(1)
    void mainWindow() throws Exception {
        assertNotNull(frame.getIconImage());
        for (String text : new String[]{"runAlgorithm", "saveResults", "Add"}) assertNotNull(edt(() -> button(frame, text)));
        for (String text : new String[]{"Sum formula", "Scoring function", "alpha1 (full Int) (ppm)"}) assertNotNull(edt(() -> find(frame, JLabel.class, l -> text.equals(l.getText()))));
        // The table must still be empty here, which is why this test runs first.
        assertEquals(0, table.getRowCount());
    }

    @Test
    @Order(2)
    void textInput() throws Exception {
        Window wizard = openWizard();
        click(await(() -> button(wizard, "Next")));
        JTextArea text = await(() -> find(wizard, JTextArea.class, JTextArea::isEditable));
        // Before any text is entered, the wizard shows this prompt and keeps Finish disabled.
        assertNotNull(edt(() -> find(wizard, JLabel.class, l -> "Please enter at least one spectrum!".equals(l.getText()))));
        assertFalse(edt(() -> button(wizard, "Finish").isEnabled()));
        edt(() -> {
            text.setText(Files.readString(Path.of(getClass().getResource("/alanine.txt").toURI())));
            // setText alone fires no key events, so the key release of Ctrl+V is dispatched as a
            // user's paste would produce it, for anything listening to key releases.
            text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_RELEASED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_V, 'v'));
            return null;
        });
        click(await(() -> button(wizard, "Finish")));
        // The two spectra in alanine.txt become rows 0 and 1; the first has four peaks.
        await(() -> table.getRowCount() == 2);
        assertEquals("alanine 30% 15N", table.getValueAt(0, 1));
        assertEquals(4, table.getValueAt(0, 2));
        assertEquals(1, table.getValueAt(1, 0));
    }

    @Test
    @Order(3)
    void fileInput() throws Exception {
        Window wizard = openWizard();
        // The first unselected radio button switches the wizard from the text input used above to
        // file input.
        click(edt(() -> find(wizard, JRadioButton.class, b -> !b.isSelected())));
        click(await(() -> button(wizard, "Next")));
        AbstractButton choose = await(() -> button(wizard, "Choose..."));
        assertFalse(edt(() -> button(wizard, "Finish").isEnabled()));
        click(choose);
        // fileChooser returns null until the chooser dialog is showing, so await keeps polling.
        JFileChooser chooser = await(() -> fileChooser());
        edt(() -> {
            chooser.setSelectedFile(new File(getClass().getResource("/alanine.txt").toURI()));
            chooser.approveSelection();
            return null;
        });
        await(() -> button(wizard, "Finish").isEnabled());
        click(await(() -> button(wizard, "Finish")));
        // The same two spectra are appended, so row 3 is the second spectrum of the file.
        await(() -> table.getRowCount() == 4);
        assertEquals("alanine 70% 15N", table.getValueAt(3, 1));
    }

    @Test
    @Order(4)
    void runAlgorithm() throws Exception {
        // The first JXTextField in the frame is taken as the sum formula field.
        JTextField formula = edt(() -> find(frame, JXTextField.class, f -> true));
        edt(() -> {
            formula.setText("C3H8NO2");
            return null;
        });
        click(await(() -> button(frame, "runAlgorithm")));
        // Row 3 is the last row to get a result, so once it shows 70.0 every row can be checked:
        // even rows hold the 30% spectrum, odd rows the 70% one.
        await(() -> Double.valueOf(70.0).equals(table.getValueAt(3, 3)));
        for (int row = 0; row < 4; row++) {
            assertEquals(row % 2 == 0 ? 30.0 : 70.0, table.getValueAt(row, 3));
            assertTrue((Double) table.getValueAt(row, 4) < 1e-6);
        }
        edt(() -> {
            // Xy is no known element, so the run ends in an error dialog whose message names it.
            formula.setText("C3H8Xy");
            return null;
        });
        click(await(() -> button(frame, "runAlgorithm")));
        Window error = await(() -> window(w -> find(w, JOptionPane.class, p -> String.valueOf(p.getMessage()).contains("Xy")) != null));
        edt(() -> {
            error.dispose();
            formula.setText("");
            return null;
        });
        click(await(() -> button(frame, "runAlgorithm")));
        // An empty formula is not run; the field is refilled with its placeholder text instead.
        await(() -> "Enter Sumformula".equals(formula.getText()));
        edt(() -> {
            // Restored so that saveResults writes C3H8NO2 in its header.
            formula.setText("C3H8NO2");
            return null;
        });
    }

    @Test
    @Order(5)
    void saveResults() throws Exception {
        click(await(() -> button(frame, "saveResults")));
        JFileChooser chooser = await(() -> fileChooser());
        File file = dir.resolve("results.txt").toFile();
        edt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
        await(() -> file.length() > 0);
        String saved = Files.readString(file.toPath());
        assertTrue(saved.startsWith("formula: C3H8NO2\ncharge: 1\n"), saved);
        assertTrue(saved.contains("labeling: N15\n\nscoring: masses and intensities\nscored only peaks higher than: 2.0%\n"), saved);
        // The saved rows hold column 0, the name and the labeling, tab-separated.
        assertTrue(saved.contains("\n0\talanine 30% 15N\t30.0\n1\talanine 70% 15N\t70.0\n0\talanine 30% 15N\t30.0\n"), saved);
        click(await(() -> button(frame, "saveResults")));
        JFileChooser unwritable = await(() -> fileChooser());
        edt(() -> {
            // The folder missing does not exist, so writing fails and an error dialog naming the
            // path must appear.
            unwritable.setSelectedFile(dir.resolve("missing/results.txt").toFile());
            unwritable.approveSelection();
            return null;
        });
        Window error = await(() -> window(w -> find(w, JOptionPane.class, p -> String.valueOf(p.getMessage()).contains("missing")) != null));
        edt(() -> {
            error.dispose();
            return null;
        });
    }

    /**
     * Clicks Add and waits for the dialog titled "Enter spectra".
     */
    static Window openWizard() throws Exception {
        click(await(() -> button(frame, "Add")));
        return await(() -> window(w -> w instanceof java.awt.Dialog && "Enter spectra".equals(((java.awt.Dialog) w).getTitle())));
    }

    static JFileChooser fileChooser() {
        Window w = window(x -> find(x, JFileChooser.class, c -> true) != null);
        return w == null ? null : find(w, JFileChooser.class, c -> true);
    }

    /**
     * Returns the first showing window, in the order of Window.getWindows, that the predicate
     * accepts, or null.
     */
    static Window window(Predicate<Window> predicate) {
        for (Window w : Window.getWindows()) if (w.isShowing() && predicate.test(w)) return w;
        return null;
    }

    static AbstractButton button(Container root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /**
     * Depth-first search that tests a component before its children and stops at the first match;
     * the predicate is called only on instances of type, and in this fixed order, which nth relies
     * on.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> predicate) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && predicate.test(type.cast(c))) return type.cast(c);
            T found = c instanceof Container ? find((Container) c, type, predicate) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks later on the event thread, as a click may open a modal dialog. */
    static void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    /**
     * Runs the callable on the event thread and waits up to 30 seconds; called from the event
     * thread itself it would wait out the full timeout, as the queued task cannot run.
     */
    static <T> T edt(Callable<T> callable) throws Exception {
        FutureTask<T> task = new FutureTask<>(callable);
        SwingUtilities.invokeLater(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    /** Polls on the event thread until the answer is neither null nor false. */
    static <T> T await(Callable<T> callable) throws Exception {
        // Polls every 100 ms for up to 60 seconds; an exception from the callable ends the wait at
        // once.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            T value = edt(callable);
            if (value != null && !Boolean.FALSE.equals(value)) return value;
        }
        // fail throws, so the return below is never reached.
        fail("timed out");
        return null;
    }
}
