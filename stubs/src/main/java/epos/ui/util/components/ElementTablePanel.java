// Stand-in for the unserved application framework: a table of elements with an add button.
package epos.ui.util.components;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.gui.TableFormat;
import ca.odell.glazedlists.swing.GlazedListsSwing;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class ElementTablePanel<T> extends JPanel {

    /** Called when the user asks to add elements. */
    public interface AddElementsAction {
        void addElements(ElementTablePanel elementListPanel);
    }

    private final EventList<T> elements = new BasicEventList<>();
    private final JTable table;
    private final JLabel dragLabel = new JLabel();

    public ElementTablePanel(AddElementsAction addAction, TableFormat<T> tableFormat) {
        super(new BorderLayout());
        table = new JTable(GlazedListsSwing.eventTableModelWithThreadProxyList(elements, tableFormat));
        JButton add = new JButton("Add");
        add.addActionListener(e -> addAction.addElements(this));
        JPanel top = new JPanel(new BorderLayout());
        top.add(dragLabel, BorderLayout.CENTER);
        top.add(add, BorderLayout.EAST);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public void addData(List<T> data) {
        elements.addAll(data);
    }

    /** The elements in table order. */
    public List<T> getElements() {
        return new ArrayList<>(elements);
    }

    public void setDragText(String text) {
        dragLabel.setText(text);
    }

    /** Removes the label of the drop area. */
    public void removeDraggableWidget() {
        dragLabel.getParent().remove(dragLabel);
    }

    /** Also repaints the table, so values changed on the elements are shown. */
    @Override
    public void revalidate() {
        super.revalidate();
        if (table != null) table.repaint();
    }
}
