/*
 * Checks that a 16x16 sprite cut from an image sets its opaque pixels of any colour, black
 * included, and that mirroring moves them across strips.
 */
package lanvovik;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

import msxspriteeditor.Sprite;

public class GenerateSpriteDataTest {
    @Test
    public void spriteIsWrittenThenMirrored() {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(16, 16, 0xffffffff);
        img.setRGB(16, 31, 0xff000000);
        img.setRGB(25, 17, 0xff2020ff);
        img.setRGB(17, 16, 0x00ffffff);

        Sprite sprite = GenerateSpriteData.extractSprite(img, 16, 16);
        assertEquals("  db 128,0,0,0,0,0,0,0\n  db 0,0,0,0,0,0,0,128\n"
                + "  db 0,64,0,0,0,0,0,0\n  db 0,0,0,0,0,0,0,0\n", sprite.generateAssemblerString("  "));
        sprite.flipHorizontally();
        // Mirroring maps x to 15-x: (9,1) becomes (6,1), which is bit 0x02 of strip 0, and (0,0)
        // becomes bit 0x01 of strip 1.
        assertEquals("  db 0,2,0,0,0,0,0,0\n  db 0,0,0,0,0,0,0,0\n"
                + "  db 1,0,0,0,0,0,0,0\n  db 0,0,0,0,0,0,0,1\n", sprite.generateAssemblerString("  "));
    }
}
