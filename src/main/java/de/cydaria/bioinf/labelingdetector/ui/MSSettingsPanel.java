/*
 * Holds four mass-spectrometry parameters, alpha0, alpha1, beta0 and beta1, as bound properties
 * and builds a form whose spinners are bound two-way to them. The form labels give the alphas in
 * ppm and the betas in percent, each with a full-intensity and a low-intensity variant. alpha0 is
 * derived from alpha1 whenever alpha1 is set.
 */
package de.cydaria.bioinf.labelingdetector.ui;

import com.jgoodies.forms.builder.DefaultFormBuilder;

import de.randgestalten.bean.AbstractBean;

import epos.ui.util.BindingUtils;
import epos.ui.util.ComponentUtils;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSpinner;

public class MSSettingsPanel extends AbstractBean {

    private double alpha0, alpha1;
    private double beta0, beta1;

    public MSSettingsPanel() {
        alpha1 = 3.;
        // alpha0 defaults to 1.5 times alpha1: 3 gives 4.5.
        alpha0 = alpha1 * 1.5;
        beta1 = 10.;
        beta0 = 90.;
    }


    public double getAlpha0() {
        return alpha0;
    }

    public void setAlpha0(double alpha0) {
        Double oldValue = this.alpha0;
        this.alpha0 = alpha0;
        firePropertyChange("alpha0", oldValue, this.alpha0);
    }

    public double getAlpha1() {
        return alpha1;
    }

    public void setAlpha1(double alpha1) {
        Double oldValue = this.alpha1;
        this.alpha1 = alpha1;
        firePropertyChange("alpha1", oldValue, this.alpha1);
        // Setting alpha1 always resets alpha0 to 1.5 times the new value, firing a second change
        // event; with alpha1 at 4, alpha0 becomes 6. Any alpha0 entered earlier is overwritten, so
        // a custom alpha0 must be set after alpha1.
        setAlpha0(alpha1* 1.5);
    }

    public double getBeta0() {
        return beta0;
    }

    public void setBeta0(double beta0) {
        Double oldValue = this.beta0;
        this.beta0 = beta0;
        firePropertyChange("beta0", oldValue, this.beta0);
    }

    public double getBeta1() {
        return beta1;
    }

    public void setBeta1(double beta1) {
        Double oldValue = this.beta1;
        this.beta1 = beta1;
        firePropertyChange("beta1", oldValue, this.beta1);
    }


    public JComponent getComponent() {
        final JSpinner alpha1Spinner = ComponentUtils.createSpinner(3., 1., 100., 1.);
        // alpha0's spinner starts from the current alpha1 field, while alpha1's own spinner starts
        // at the literal 3.
        final JSpinner alpha0Spinner = ComponentUtils.createSpinner(1.5 * alpha1, 1., 100., 1.);
        final JSpinner beta1Spinner = ComponentUtils.createSpinner(10., 1., 100., 1.);
        final JSpinner beta0Spinner = ComponentUtils.createSpinner(90., 1., 100., 1.);

        DefaultFormBuilder builder = ComponentUtils.formBuilder();
        builder.append("alpha1 (full Int) (ppm)", alpha1Spinner);
        builder.append("alpha0 (low Int) (ppm)", alpha0Spinner);
        builder.append("beta1 (full Int) (%)", beta1Spinner);
        builder.append("beta0 (low Int) (%)", beta0Spinner);

        BindingUtils.bindReadWrite(this, "alpha1", alpha1Spinner, "value").bind();
        BindingUtils.bindReadWrite(this, "alpha0", alpha0Spinner, "value").bind();
        BindingUtils.bindReadWrite(this, "beta1", beta1Spinner, "value").bind();
        BindingUtils.bindReadWrite(this, "beta0", beta0Spinner, "value").bind();

        return builder.getPanel();
    }

    public static void main(String[] args) {
        JFrame f = new JFrame();
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setContentPane(new MSSettingsPanel().getComponent());
        f.pack();
        f.setVisible(true);
    }
}
