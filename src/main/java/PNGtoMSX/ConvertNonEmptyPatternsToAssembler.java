package PNGtoMSX;

/**
 * The converter for non-empty patterns; its callers set the palette it reads colours with.
 */
public class ConvertNonEmptyPatternsToAssembler {
    // {r,g,b} for each MSX1 colour number; 0 is transparent.
    public static int[][] MSX1Palette;
}
