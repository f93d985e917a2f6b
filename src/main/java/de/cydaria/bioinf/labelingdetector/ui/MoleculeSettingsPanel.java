/*
 * Holds the molecule inputs of one form as bound bean properties and builds a Swing panel whose
 * widgets are bound both ways to them, so typing in a widget updates the bean and a setter updates
 * the widget. The two nested enums pair a display label with a MoleculeSettings value for the
 * combo boxes. getConvertedMolecule turns the current formula, unlabeled part and charge into a
 * Molecule.
 */
package de.cydaria.bioinf.labelingdetector.ui;

import com.jgoodies.forms.builder.DefaultFormBuilder;

import de.randgestalten.bean.AbstractBean;
import de.cydaria.bioinf.labelingdetector.Molecule;
import de.cydaria.bioinf.labelingdetector.MoleculeSettings;

import epos.ui.util.BindingUtils;
import epos.ui.util.ComponentUtils;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTextField;

public class MoleculeSettingsPanel extends AbstractBean {

    /**
     * Combo box choices for the labeled isotope: toString gives the shown text, and getLabeling
     * gives the MoleculeSettings value the choice stands for.
     */
    public enum Labeling {
        N15("N15", MoleculeSettings.Labeling.N15), C13("C13", MoleculeSettings.Labeling.C13), O17("O17", MoleculeSettings.Labeling.O17);

        private String name;
        private MoleculeSettings.Labeling labeling;

        Labeling(String name, MoleculeSettings.Labeling labeling) {
            this.name = name;
            this.labeling = labeling;
        }

        public MoleculeSettings.Labeling getLabeling() {
            return labeling;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Combo box choices for the carbon isotope ratio. The percentage appears only in the display
     * label, while getCarbonRatio returns the matching MoleculeSettings value.
     */
    public enum CarbonRatio {
        bio("biological (1.096%)", MoleculeSettings.CarbonRatio.bio), carbonate("carbonate specific (1.112%)", MoleculeSettings.CarbonRatio.carbonate);

        private String name;
        private MoleculeSettings.CarbonRatio ratio;

        CarbonRatio(String name, MoleculeSettings.CarbonRatio ratio) {
            this.name = name;
            this.ratio = ratio;
        }

        public MoleculeSettings.CarbonRatio getCarbonRatio() {
            return ratio;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private Labeling labeling;
    private CarbonRatio carbonRatio;
    private int charge;
    private String sumformula;
    private String modification;

    /**
     * These defaults match the initial selections of the widgets built in getComponent (N15, bio,
     * charge 1). The empty strings keep getConvertedMolecule on its constructor without an
     * unlabeled part.
     */
    public MoleculeSettingsPanel() {
        this.labeling = Labeling.N15;
        this.carbonRatio = CarbonRatio.bio;
        this.charge = 1;
        this.sumformula = "";
        this.modification = "";
    }

    public Labeling getLabeling() {
        return labeling;
    }

    /**
     * Each setter fires a change with old and new value under a property name, and these names
     * must match the strings passed to BindingUtils in getComponent for the widgets to follow the
     * bean.
     */
    public void setLabeling(Labeling labeling) {
        Labeling oldValue = this.labeling;
        this.labeling = labeling;
        firePropertyChange("labeling", oldValue, labeling);
    }

    public CarbonRatio getCarbonRatio() {
        return carbonRatio;
    }

    public void setCarbonRatio(CarbonRatio carbonRatio) {
        CarbonRatio oldValue = this.carbonRatio;
        this.carbonRatio = carbonRatio;
        firePropertyChange("carbonRatio", oldValue, carbonRatio);
    }

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        Integer oldValue = this.charge;
        this.charge = charge;
        firePropertyChange("charge", oldValue, charge);
    }

    public String getSumformula() {
        return sumformula;
    }

    public void setSumformula(String sumformula) {
        String oldValue = this.sumformula;
        this.sumformula = sumformula;
        firePropertyChange("sumformula", oldValue, sumformula);
    }

    public String getModification() {
        return modification;
    }

    public void setModification(String modification) {
        String oldValue = this.modification;
        this.modification = modification;
        firePropertyChange("modification", oldValue, modification);
    }

    /**
     * Builds fresh widgets and bindings on every call, so two calls give two panels that edit the
     * same bean. The spinner allows charges from 1 to 5 in steps of 1, starting at 1.
     */
    public JComponent getComponent() {
        JComboBox elementBox = ComponentUtils.createComboBox(Labeling.values(), Labeling.N15);
        JSpinner chargeSpinner = ComponentUtils.createSpinner(1, 1, 5, 1);
        JTextField moleculeField = ComponentUtils.createTextFieldPrompt("Sum formula");
        JTextField modificationField = ComponentUtils.createTextField();
        JComboBox ratioBox = ComponentUtils.createComboBox(CarbonRatio.values(), CarbonRatio.bio);

        DefaultFormBuilder builder = ComponentUtils.formBuilder();
        builder.append("Labeling", elementBox);
        builder.append("Charge", chargeSpinner);
        builder.append("Sum formula", moleculeField);
        builder.append("Unlabeled part", modificationField);
        builder.append("C13/C12 ratio", ratioBox);

        // The combo boxes hold the nested enums, so the bound selectedItem is a Labeling or
        // CarbonRatio of this class, not a MoleculeSettings value.
        BindingUtils.bindReadWrite(this, "labeling", elementBox, "selectedItem").bind();
        BindingUtils.bindReadWrite(this, "charge", chargeSpinner, "value").bind();
        BindingUtils.bindReadWrite(this, "sumformula", moleculeField, "text").bind();
        BindingUtils.bindReadWrite(this, "modification", modificationField, "text").bind();
        BindingUtils.bindReadWrite(this, "carbonRatio", ratioBox, "selectedItem").bind();

        return builder.getPanel();
    }

    /**
     * Shows the form alone in a window that ends the program when closed.
     */
    public static void main(String[] args) {
        JFrame f = new JFrame();
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setContentPane(new MoleculeSettingsPanel().getComponent());
        f.pack();
        f.setVisible(true);
    }

    /**
     * An empty unlabeled part picks the constructor without it. For example, formula C6H12O6 with
     * charge 2 and an empty modification gives new Molecule("C6H12O6", 2). The modification must
     * not be null, since equals is called on it.
     */
    public Molecule getConvertedMolecule() {
        if (getModification().equals("")) {
            return new Molecule(getSumformula(), getCharge());
        } else {
            return new Molecule(getSumformula(), getModification(), getCharge());
        }
    }
}
