package de.cydaria.bioinf.labelingdetector;

/**
 * A peak of a mass spectrum: its mass (m/z) and intensity.
 */
public class Peak {
    private final double mass;
    private final double intensity;

    public Peak(double mass, double intensity) {
        this.mass = mass;
        this.intensity = intensity;
    }

    public double getMass() {
        return mass;
    }

    public double getIntensity() {
        return intensity;
    }
}
