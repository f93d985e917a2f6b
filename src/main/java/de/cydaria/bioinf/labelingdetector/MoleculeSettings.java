package de.cydaria.bioinf.labelingdetector;

/**
 * The measured molecule, which element is labeled, and the 13C/12C ratio of its other carbons.
 */
public class MoleculeSettings {

    /** The heavy isotope put in; the element's isotope at index 1 of Molecule.ISOTOPES. */
    public enum Labeling {
        N15("N"), C13("C"), O17("O");

        private final String element;

        Labeling(String element) {
            this.element = element;
        }

        public String getElement() {
            return element;
        }
    }

    public enum CarbonRatio {
        bio(0.01096), carbonate(0.01112);

        private final double ratio;

        CarbonRatio(double ratio) {
            this.ratio = ratio;
        }

        /** The probability that a carbon which is not labeled is 13C. */
        public double getC13Probability() {
            return ratio / (1 + ratio);
        }
    }

    private final int charge;
    private final Labeling labeling;
    private final Molecule molecule;
    private final CarbonRatio carbonRatio;

    public MoleculeSettings(int charge, Labeling labeling, Molecule molecule, CarbonRatio carbonRatio) {
        this.charge = charge;
        this.labeling = labeling;
        this.molecule = molecule;
        this.carbonRatio = carbonRatio;
    }

    public Labeling getLabeling() {
        return labeling;
    }

    public Molecule getMolecule() {
        return molecule;
    }

    public CarbonRatio getCarbonRatio() {
        return carbonRatio;
    }
}
