/*
 * Parses peak lists given as a string or a file into numbered AnalysedSpectrum objects. Both
 * methods apply the same line rules. A line containing '*' closes the current spectrum and
 * supplies the info for the next one. Any other line with at least two tab-separated numbers adds
 * a Peak to the current spectrum.
 */
package de.cydaria.bioinf.labelingdetector.ui;

import de.cydaria.bioinf.labelingdetector.Peak;
import de.cydaria.bioinf.labelingdetector.Spectrum;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Example: "*** a\n100.5\t20\n101.5\t3\n*** b\n200\t1" gives spectrum 0 with info "a" and two
     * peaks, then spectrum 1 with info "b" and one peak. Peaks before the first '*' line form a
     * spectrum with empty info.
     */
    public static List<AnalysedSpectrum> readInputSpectra(String input) {
        List<AnalysedSpectrum> inputSpectra = new ArrayList<>();

        String[] lines = input.split("\n");
        List<Peak> peaks = new ArrayList<>();
        int c = 0;
        String info = "";
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            // a line containing '*' starts a new spectrum; the text after the last '*' is its info
            if (line.contains("*")) {
                // A header with no peaks since the previous one emits nothing and does not advance
                // the counter, so indices stay without gaps. Its info is then overwritten by the
                // next header.
                if (!peaks.isEmpty()) {
                    Spectrum s = new Spectrum(peaks);
                    AnalysedSpectrum as = new AnalysedSpectrum(c, info, s);
                    c++;
                    inputSpectra.add(as);
                }
                peaks = new ArrayList<>();
                info = line.substring(line.lastIndexOf("*") + 1);
                info = info.trim();
            } else {
                // Columns after the second are ignored, and blank or space-separated lines give
                // one field and are skipped. A trailing carriage return still parses, because
                // parseDouble ignores surrounding whitespace.
                String[] peakSplit = line.split("\t");
                if (peakSplit.length > 1) {
                    try {
                        double mass = Double.parseDouble(peakSplit[0]);
                        double intensity = Double.parseDouble(peakSplit[1]);
                        peaks.add(new Peak(mass, intensity));
                    } catch (NumberFormatException e) {
                        // skip that
                    }
                }
            }
        }
        // The last spectrum has no closing header, so it is added here if it holds any peaks.
        if (!peaks.isEmpty()) {
            Spectrum s = new Spectrum(peaks);
            AnalysedSpectrum as = new AnalysedSpectrum(c, info, s);
            inputSpectra.add(as);
        }

        return inputSpectra;
    }

    /**
     * Reads line by line with the same rules as the string version. If reading fails, the error is
     * printed and the spectra completed before the failure are returned, without the unfinished
     * last one. A missing file gives an empty list.
     */
    public static List<AnalysedSpectrum> readInputSpectra(File file) {
        List<AnalysedSpectrum> inputSpectra = new ArrayList<>();

        try (BufferedReader breader = new BufferedReader(new FileReader(file))) {
            List<Peak> peaks = new ArrayList<>();
            String line = breader.readLine();
            String info = "";
            int c = 0;
            while (line != null) {
                if (line.contains("*")) {
                    if (!peaks.isEmpty()) {
                        Spectrum s = new Spectrum(peaks);
                        AnalysedSpectrum as = new AnalysedSpectrum(c, info, s);
                        c++;
                        inputSpectra.add(as);
                    }
                    peaks = new ArrayList<>();
                    info = line.substring(line.lastIndexOf("*") + 1);
                    info = info.trim();
                } else {
                    String[] peakSplit = line.split("\t");
                    if (peakSplit.length > 1) {
                        try {
                            double mass = Double.parseDouble(peakSplit[0]);
                            double intensity = Double.parseDouble(peakSplit[1]);
                            peaks.add(new Peak(mass, intensity));
                        } catch (NumberFormatException e) {
                            // skip that
                        }
                    }
                }
                line = breader.readLine();
            }
            if (!peaks.isEmpty()) {
                Spectrum s = new Spectrum(peaks);
                AnalysedSpectrum as = new AnalysedSpectrum(c, info, s);
                inputSpectra.add(as);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return inputSpectra;
    }
}
