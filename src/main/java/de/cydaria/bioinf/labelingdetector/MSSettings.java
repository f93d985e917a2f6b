package de.cydaria.bioinf.labelingdetector;

/**
 * Tolerances of the mass spectrometer: alpha in ppm of the mass, beta in percent of the
 * intensity; index 1 for peaks of full intensity, index 0 for low ones.
 */
public class MSSettings {
    private final double alpha0, alpha1, beta0, beta1;

    public MSSettings(double alpha0, double alpha1, double beta0, double beta1) {
        this.alpha0 = alpha0;
        this.alpha1 = alpha1;
        this.beta0 = beta0;
        this.beta1 = beta1;
    }

    /** The mass tolerance in ppm for a peak of relative intensity t. */
    public double getAlpha(double t) {
        return alpha0 + (alpha1 - alpha0) * t;
    }

    /** The intensity tolerance as a fraction for a peak of relative intensity t. */
    public double getBeta(double t) {
        return (beta0 + (beta1 - beta0) * t) / 100;
    }
}
