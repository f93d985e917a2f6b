package de.cydaria.bioinf.labelingdetector;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A measured ion: the atoms of its sum formula, which may be labeled, the atoms of an unlabeled
 * part, which never are, and its charge.
 */
public class Molecule {
    /** Mass of an electron in u. */
    static final double ELECTRON_MASS = 0.00054857990946;
    /** Per element: the masses (u) of its isotopes, lightest first, and their natural abundances. */
    static final Map<String, double[][]> ISOTOPES = Map.of(
            "H", new double[][]{{1.00782503207, 2.0141017778}, {0.999885, 0.000115}},
            "C", new double[][]{{12.0, 13.0033548378}, {0.9893, 0.0107}},
            "N", new double[][]{{14.0030740048, 15.0001088982}, {0.99636, 0.00364}},
            "O", new double[][]{{15.99491461956, 16.9991317, 17.999161}, {0.99757, 0.00038, 0.00205}},
            "P", new double[][]{{30.97376163}, {1.0}},
            "S", new double[][]{{31.972071, 32.97145876, 33.9678669, 35.96708076}, {0.9499, 0.0075, 0.0425, 0.0001}},
            "Si", new double[][]{{27.9769265325, 28.9764947, 29.97377017}, {0.92223, 0.04685, 0.03092}});
    private static final Pattern ELEMENT_COUNT = Pattern.compile("([A-Z][a-z]?)(\\d*)");

    private final Map<String, Integer> atoms;
    private final Map<String, Integer> unlabeledAtoms;
    private final int charge;

    public Molecule(String sumFormula, int charge) {
        this(sumFormula, "", charge);
    }

    public Molecule(String sumFormula, String unlabeledPart, int charge) {
        this.atoms = parse(sumFormula);
        this.unlabeledAtoms = parse(unlabeledPart);
        this.charge = charge;
    }

    /**
     * Counts the atoms of a formula such as C6H13O6; repeated elements add up.
     */
    private static Map<String, Integer> parse(String formula) {
        String f = formula.trim();
        Map<String, Integer> counts = new HashMap<>();
        Matcher m = ELEMENT_COUNT.matcher(f);
        for (int end = 0; end < f.length(); end = m.end()) {
            m.region(end, f.length());
            if (!m.lookingAt()) throw new IllegalArgumentException("Cannot read '" + f.substring(end) + "' in the sum formula '" + f + "'");
            if (!ISOTOPES.containsKey(m.group(1))) throw new IllegalArgumentException("Unknown element '" + m.group(1) + "' in the sum formula '" + f + "'");
            counts.merge(m.group(1), m.group(2).isEmpty() ? 1 : Integer.parseInt(m.group(2)), Integer::sum);
        }
        return counts;
    }

    /** The atoms of the sum formula. */
    public Map<String, Integer> getAtoms() {
        return atoms;
    }

    /** The atoms of the unlabeled part. */
    public Map<String, Integer> getUnlabeledAtoms() {
        return unlabeledAtoms;
    }

    /** The m/z of this ion when its atoms weigh the given mass. */
    public double toMz(double mass) {
        return (mass - charge * ELECTRON_MASS) / charge;
    }
}
