/*
 * Holds the scoring choice, two peak-height offsets and a decimal count as bound properties, and
 * builds a form whose combo box and spinners are two-way bound to them. Each setter fires a
 * property change with the old and new value, which is what lets the bindings made in getComponent
 * keep widgets and fields in step. The application reads the getters when it runs the analysis and
 * when it writes the results header. The main method shows the form on its own in a frame.
 */
package de.cydaria.bioinf.labelingdetector.ui;

import com.jgoodies.forms.builder.DefaultFormBuilder;

import de.randgestalten.bean.AbstractBean;
import de.cydaria.bioinf.labelingdetector.AlgorithmSettings;

import epos.ui.util.BindingUtils;
import epos.ui.util.ComponentUtils;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSpinner;

public class AlgorithmSettingsPanel extends AbstractBean {

    /**
     * Pairs the label shown in the combo box with the AlgorithmSettings.Score handed to the
     * analysis; toString returns the label, so Swing's default renderer displays that text.
     */
    public static enum Score {
        MassesAndIntensities("Masses and intensities", AlgorithmSettings.Score.MI),
        MassDiffAndIntensities("Mass differences and intensities", AlgorithmSettings.Score.MDI),
        Intensities("Intensities", AlgorithmSettings.Score.I);

        private String name;
        private AlgorithmSettings.Score score;

        private Score(String name, AlgorithmSettings.Score score) {
            this.name = name;
            this.score = score;
        }

        public AlgorithmSettings.Score getScore() {
            return score;
        }

        public String toString() {
            return name;
        }
    }

    private Score scoring;
    private double scoringOffset;
    private double normalizationOffset;
    private int numberOfDecimal;

    public AlgorithmSettingsPanel() {
        // Defaults: masses-and-intensities scoring, a scoring offset of 0.02, no renormalization
        // offset and two decimals.
        scoring = Score.MassesAndIntensities;
        scoringOffset = 0.02;
        this.normalizationOffset = 0;
        this.numberOfDecimal = 2;
    }

    public double getNormalizationOffset() {
        return normalizationOffset;
    }

    public void setNormalizationOffset(double normalizationOffset) {
        // The old value is kept before assignment so listeners receive both values; the event name
        // must equal the property string used in getComponent's binding.
        Double oldValue = this.normalizationOffset;
        this.normalizationOffset = normalizationOffset;
        firePropertyChange("normalizationOffset", oldValue, this.normalizationOffset);
    }

    public int getNumberOfDecimal() {
        return numberOfDecimal;
    }

    public void setNumberOfDecimal(int numberOfDecimal) {
        Integer oldValue = this.numberOfDecimal;
        this.numberOfDecimal = numberOfDecimal;
        firePropertyChange("numberOfDecimal", oldValue, this.numberOfDecimal);
    }

    public double getScoringOffset() {
        return scoringOffset;
    }

    public void setScoringOffset(double scoringOffset) {
        Double oldValue = this.scoringOffset;
        this.scoringOffset = scoringOffset;
        firePropertyChange("scoringOffset", oldValue, this.scoringOffset);
    }

    public Score getScoring() {
        return scoring;
    }

    public void setScoring(Score scoring) {
        Score oldValue = this.scoring;
        this.scoring = scoring;
        firePropertyChange("scoring", oldValue, this.scoring);
    }

    public JComponent getComponent() {
        JComboBox scoreBox = ComponentUtils.createComboBox(Score.values(), Score.MassesAndIntensities);
        // The start values 0.02, 0 and 2 and the preselected combo item repeat the constructor
        // defaults as literals instead of reading the fields, so a changed default must be changed
        // in both places.
        final JSpinner scoringSpinner = ComponentUtils.createSpinner(0.02, 0., 1., 0.01);
        final JSpinner normSpinner = ComponentUtils.createSpinner(0., 0., 1., 0.01);
        final JSpinner decimalSpinner = ComponentUtils.createSpinner(2, 0, 3, 1);


        DefaultFormBuilder builder = ComponentUtils.formBuilder();
        builder.append("Scoring function", scoreBox);
        builder.append("Renormalize with peaks higher than", normSpinner);
        builder.append("Score only peaks higher than", scoringSpinner);
        builder.append("Number of decimals", decimalSpinner);

        // Each binding ties a bean property, named by string, to a widget property; a name that
        // does not match its getter and setter pair leaves that widget and field out of step.
        BindingUtils.bindReadWrite(this, "scoringOffset", scoringSpinner, "value").bind();
        BindingUtils.bindReadWrite(this, "scoring", scoreBox, "selectedItem").bind();
        BindingUtils.bindReadWrite(this, "numberOfDecimal", decimalSpinner, "value").bind();
        BindingUtils.bindReadWrite(this, "normalizationOffset", normSpinner, "value").bind();

        return builder.getPanel();
    }

    public static void main(String[] args) {
        JFrame f = new JFrame();
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setContentPane(new AlgorithmSettingsPanel().getComponent());
        f.pack();
        f.setVisible(true);
    }
}
