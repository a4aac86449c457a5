/*
 * Checks the tile converter: how colours are matched against the default palette, and how each
 * 8-pixel row of a tile picks its background, its foreground and its pattern bits.
 */
package PNGtoMSX;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ConvertPatternsToAssemblerTest {
    @Test
    public void nearestColourLeavesColour0ToTransparency() {
        assertEquals(1, ConvertPatternsToAssembler.findMSXColor(0, 0, 0));
        assertEquals(14, ConvertPatternsToAssembler.findMSXColor(190, 200, 210));
        assertEquals(8, ConvertPatternsToAssembler.findMSXColor(250, 80, 90));
    }

    @Test
    public void rowsTakeTheirTwoMostFrequentColours() throws Exception {
        // w matches colour 15 exactly, and r matches colour 8 exactly; t has alpha 0, so it
        // becomes colour 0.
        int w = 0xffffffff, r = 0xfffc5554, t = 0x00ffffff;
        int[][] rows = {{w, w, r, w, r, t, w, w}, {t, t, t, t, t, t, t, t}, {r, w, r, w, r, w, r, w}};
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        // Rows 3 to 7 stay all-zero, which is transparent, so they give 0 bytes.
        for(int y = 0;y<3;y++) img.setRGB(0, y, 8, 1, rows[y], 0, 8);
        File dir = Files.createTempDirectory("tile").toFile();
        File png = new File(dir, "tile.png");
        File asm = new File(dir, "tile.asm");
        ImageIO.write(img, "png", png);
        ConvertPatternsToAssembler.convert(png.getPath(), asm.getPath(), false);
        List<String> lines = Files.readAllLines(asm.toPath());
        // Row 0: white background, red foreground, the transparent pixel as background. Row 1: all
        // transparent. Row 2: a tie, so red (8) is the background.
        assertEquals("  db 40,0,85,0,0,0,0,0", lines.get(0));
        // Colour bytes are fg*16+bg, so 8*16+15=143 and 15*16+8=248; row 1 has no foreground, so
        // its byte is 0.
        assertEquals("  db 143,0,248,0,0,0,0,0", lines.get(1));
    }
}
