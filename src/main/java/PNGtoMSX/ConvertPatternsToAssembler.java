package PNGtoMSX;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.PrintStream;

import javax.imageio.ImageIO;

/**
 * Converts an image, one 8x8 tile at a time, to MSX1 pattern and colour bytes in assembler.
 */
public class ConvertPatternsToAssembler {
    // {r,g,b} for each MSX1 colour number; 0 is transparent. The TMS9918's colours by default.
    public static int[][] MSX1Palette = {
        {0,0,0}, {0,0,0}, {33,200,66}, {94,220,120},
        {84,85,237}, {125,118,252}, {212,82,77}, {66,235,245},
        {252,85,84}, {255,121,120}, {212,193,84}, {230,206,128},
        {33,176,59}, {201,91,186}, {204,204,204}, {255,255,255}};

    /**
     * The nearest colour among 1 to 15, as 0 is left to transparent pixels. A tie goes to the lower
     * number.
     */
    public static int findMSXColor(int r, int g, int b) {
        int best = 1;
        int bestDistance = Integer.MAX_VALUE;
        for(int i = 1;i<16;i++) {
            int dr = r - MSX1Palette[i][0];
            int dg = g - MSX1Palette[i][1];
            int db = b - MSX1Palette[i][2];
            int distance = dr*dr + dg*dg + db*db;
            if (distance<bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        return best;
    }

    /**
     * Writes a "db" line of 8 pattern bytes, then one of 8 colour bytes, for each 8x8 tile, left to
     * right, then down; partial edges are dropped. With tileNumberComments, each pattern line ends
     * in a comment with the tile's number.
     */
    public static void convert(String pngFile, String asmFile, boolean tileNumberComments) throws Exception {
        BufferedImage img = ImageIO.read(new File(pngFile));
        PrintStream w = new PrintStream(new File(asmFile));
        int tile = 0;
        for(int y = 0;y<img.getHeight()/8;y++) {
            for(int x = 0;x<img.getWidth()/8;x++) {
                String patterns = "  db ";
                String colors = "  db ";
                for(int i = 0;i<8;i++) {
                    int row[] = new int[8];
                    int count[] = new int[16];
                    for(int j = 0;j<8;j++) {
                        int color = img.getRGB(x*8+j, y*8+i);
                        row[j] = (color>>>24)==0 ? 0 : findMSXColor((color>>16)&0xff, (color>>8)&0xff, color&0xff);
                        count[row[j]]++;
                    }
                    // Background: the most frequent colour; foreground: the next one (-1 if none).
                    // Ties go to the lower number.
                    int bg = 0;
                    for(int c = 1;c<16;c++) if (count[c]>count[bg]) bg = c;
                    int fg = -1;
                    for(int c = 0;c<16;c++) {
                        if (c!=bg && count[c]>0 && (fg==-1 || count[c]>count[fg])) fg = c;
                    }
                    int pattern = 0;
                    for(int j = 0;j<8;j++) if (row[j]==fg) pattern |= 0x80>>j;
                    patterns += pattern + (i<7 ? "," : "");
                    colors += (Math.max(fg, 0)*16 + bg) + (i<7 ? "," : "");
                }
                w.println(patterns + (tileNumberComments ? "  ; tile " + tile : ""));
                w.println(colors);
                tile++;
            }
        }
        w.close();
    }
}
