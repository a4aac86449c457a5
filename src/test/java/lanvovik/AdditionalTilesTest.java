/*
 * Checks that tiles from a 16x16 image are placed in a 128x136 tile bank starting at tile 255, and
 * that the bank then converts with the game's palette.
 */
package lanvovik;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

import PNGtoMSX.ConvertPatternsToAssembler;

public class AdditionalTilesTest {
    @Test
    public void extraTilesAreAddedFromTile255AndConverted() throws Exception {
        int[][] palette = ConvertPatternsToAssembler.MSX1Palette;
        // The palette is a shared static, so it is swapped for the game's palette and restored in
        // the finally block.
        ConvertPatternsToAssembler.MSX1Palette = ProcessMaps.MSX1Palette_Toni;
        try {
            File dir = Files.createTempDirectory("tiles").toFile();
            BufferedImage shuriken = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
            shuriken.setRGB(0, 0, 0xffff2424);
            shuriken.setRGB(9, 0, 0xffffffff);
            File shurikenFile = new File(dir, "shuriken.png");
            ImageIO.write(shuriken, "png", shurikenFile);
            BufferedImage bank = new BufferedImage(128, 136, BufferedImage.TYPE_INT_RGB);

            AdditionalTiles.addExtraTiles(bank, shurikenFile.getPath());
            // At 16 tiles a row, pixel (120,120) is tile 255's top left; the shuriken's second
            // tile, which holds (9,0), follows as tile 256 at (1,128).
            assertEquals(0xff2424, bank.getRGB(120, 120) & 0xffffff);
            assertEquals(0xffffff, bank.getRGB(1, 128) & 0xffffff);

            File bankFile = new File(dir, "bank.png");
            File asmFile = new File(dir, "bank.asm");
            ImageIO.write(bank, "png", bankFile);
            ConvertPatternsToAssembler.convert(bankFile.getPath(), asmFile.getPath(), false);
            List<String> lines = Files.readAllLines(asmFile.toPath());
            // The bank is 16 by 17 tiles, and each tile gives two lines.
            assertEquals(2 * 16 * 17, lines.size());
            // Tile 255: a red pixel (colour 8) at its top left, on black (colour 1).
            assertEquals("  db 128,0,0,0,0,0,0,0", lines.get(2 * 255));
            // TYPE_INT_RGB pixels read as opaque, so black maps to colour 1, not 0: 8*16+1=129,
            // then 1 for the rows with no foreground.
            assertEquals("  db 129,1,1,1,1,1,1,1", lines.get(2 * 255 + 1));
        } finally {
            ConvertPatternsToAssembler.MSX1Palette = palette;
        }
    }
}
