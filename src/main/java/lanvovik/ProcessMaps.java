package lanvovik;

public class ProcessMaps {
    // {r,g,b} for each MSX1 colour number, as an MSX2's default palette shows them. The game's
    // tiles are converted with it.
    public static int[][] MSX1Palette_Toni = {
        {0,0,0}, {0,0,0}, {36,219,36}, {109,255,109},
        {36,36,255}, {73,109,255}, {182,36,36}, {73,219,255},
        {255,36,36}, {255,109,109}, {219,219,36}, {219,219,146},
        {36,146,36}, {219,73,182}, {182,182,182}, {255,255,255}};
}
