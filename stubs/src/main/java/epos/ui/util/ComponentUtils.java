// Stand-in for the unserved application framework: factories for the Swing widgets of the forms.
package epos.ui.util;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;

import org.jdesktop.swingx.JXTextField;

public class ComponentUtils {

    public static <T> JComboBox<T> createComboBox(T[] values, T selected) {
        JComboBox<T> box = new JComboBox<>(values);
        box.setSelectedItem(selected);
        return box;
    }

    public static JSpinner createSpinner(double value, double min, double max, double step) {
        return new JSpinner(new SpinnerNumberModel(value, min, max, step));
    }

    public static JSpinner createSpinner(int value, int min, int max, int step) {
        return new JSpinner(new SpinnerNumberModel(value, min, max, step));
    }

    /** A builder of label/field rows. */
    public static DefaultFormBuilder formBuilder() {
        DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("r:p, 3dlu, f:p:g"));
        builder.border(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        return builder;
    }

    /** A text field that shows the prompt while it is empty. */
    public static JTextField createTextFieldPrompt(String prompt) {
        return new JXTextField(prompt);
    }

    public static JTextField createTextField() {
        return new JTextField(15);
    }

    public static JTextArea createTextArea() {
        return new JTextArea(15, 40);
    }

    public static JScrollPane createScrollPane(Component component) {
        return new JScrollPane(component);
    }

    public static JRadioButton createRadioButton(String text) {
        return new JRadioButton(text);
    }

    public static Border createInsetBorder(int top, int left, int bottom, int right) {
        return BorderFactory.createEmptyBorder(top, left, bottom, right);
    }
}
