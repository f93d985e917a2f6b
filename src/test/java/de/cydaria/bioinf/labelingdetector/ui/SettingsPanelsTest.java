/*
 * Checks that each settings panel's form and its bean getters and setters agree: components are
 * changed on the event thread and read back through the getters, and for the molecule panel a
 * setter is read back from the form. Components are picked by type and position through nth, so
 * the tests depend on the order of the form's rows. The last test starts each panel on its own and
 * waits until three such frames show.
 */
package de.cydaria.bioinf.labelingdetector.ui;

import static de.cydaria.bioinf.labelingdetector.ui.LabelingDetectorStarterTest.await;
import static de.cydaria.bioinf.labelingdetector.ui.LabelingDetectorStarterTest.edt;
import static de.cydaria.bioinf.labelingdetector.ui.LabelingDetectorStarterTest.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** Each form and its bean stay in step both ways. */
class SettingsPanelsTest {

    /** The n-th component of the type in the form, in the order of its rows. */
    static <T extends Component> T nth(Container form, Class<T> type, int n) {
        // An array, so the lambda can count; it counts each component of the type that find
        // visits, so the n-th in find's depth-first order is returned.
        int[] seen = {0};
        return find(form, type, c -> seen[0]++ == n);
    }

    @Test
    void moleculeSettings() throws Exception {
        MoleculeSettingsPanel bean = new MoleculeSettingsPanel();
        edt(() -> {
            JComponent form = bean.getComponent();
            nth(form, JComboBox.class, 0).setSelectedItem(MoleculeSettingsPanel.Labeling.C13);
            nth(form, JSpinner.class, 0).setValue(2);
            // The sum formula and unlabeled part are the second and third text fields in the
            // form's order; the first is skipped.
            nth(form, JTextField.class, 1).setText("C6H13O6");
            nth(form, JTextField.class, 2).setText("C2H2O");
            nth(form, JComboBox.class, 1).setSelectedItem(MoleculeSettingsPanel.CarbonRatio.carbonate);
            // getModification returns the unlabeled part.
            assertEquals(List.of(MoleculeSettingsPanel.Labeling.C13, 2, "C6H13O6", "C2H2O", MoleculeSettingsPanel.CarbonRatio.carbonate),
                    List.of(bean.getLabeling(), bean.getCharge(), bean.getSumformula(), bean.getModification(), bean.getCarbonRatio()));
            // The setter must show up in the form as well.
            bean.setSumformula("Enter Sumformula");
            assertEquals("Enter Sumformula", nth(form, JTextField.class, 1).getText());
            return null;
        });
    }

    @Test
    void algorithmSettings() throws Exception {
        AlgorithmSettingsPanel bean = new AlgorithmSettingsPanel();
        edt(() -> {
            JComponent form = bean.getComponent();
            nth(form, JComboBox.class, 0).setSelectedItem(AlgorithmSettingsPanel.Score.Intensities);
            // Per the assertion below, the first spinner holds the normalization offset and the
            // second the scoring offset.
            nth(form, JSpinner.class, 0).setValue(0.05);
            nth(form, JSpinner.class, 1).setValue(0.1);
            nth(form, JSpinner.class, 2).setValue(3);
            assertEquals(List.of(AlgorithmSettingsPanel.Score.Intensities, 0.05, 0.1, 3),
                    List.of(bean.getScoring(), bean.getNormalizationOffset(), bean.getScoringOffset(), bean.getNumberOfDecimal()));
            return null;
        });
    }

    @Test
    void msSettings() throws Exception {
        MSSettingsPanel bean = new MSSettingsPanel();
        edt(() -> {
            JComponent form = bean.getComponent();
            // Setting alpha1 to 4.0 must give alpha0 6.0, both in the bean and in the second
            // spinner, which is never set here.
            nth(form, JSpinner.class, 0).setValue(4.0);
            nth(form, JSpinner.class, 2).setValue(20.0);
            nth(form, JSpinner.class, 3).setValue(80.0);
            assertEquals(List.of(4.0, 6.0, 20.0, 80.0), List.of(bean.getAlpha1(), bean.getAlpha0(), bean.getBeta1(), bean.getBeta0()));
            assertEquals(6.0, nth(form, JSpinner.class, 1).getValue());
            return null;
        });
    }

    @Test
    void eachFormAlone() throws Exception {
        List<Consumer<String[]>> mains = List.of(MoleculeSettingsPanel::main, AlgorithmSettingsPanel::main, MSSettingsPanel::main);
        for (Consumer<String[]> main : mains) {
            edt(() -> {
                main.accept(new String[0]);
                return null;
            });
        }
        // Counts showing frames with a spinner, leaving out any main window titled "Mole"; it
        // returns null until three are found so await keeps polling, and accepts more than three.
        assertEquals(3, (int) await(() -> {
            int forms = 0;
            for (Frame f : Frame.getFrames()) if (f.isShowing() && find(f, JSpinner.class, s -> true) != null && !"Mole".equals(f.getTitle())) forms++;
            return forms >= 3 ? forms : null;
        }));
    }
}
