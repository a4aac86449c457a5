package msxspriteeditor;

/**
 * A one-colour MSX sprite bitmap.
 */
public class Sprite {
    // Indexed [x][y]; 1 where a pixel is set.
    public int sprite[][];

    // The tools pass no name.
    public Sprite(int width, int height, String name) {
        sprite = new int[width][height];
    }

    /**
     * The MSX sprite pattern: for each 8-pixel-wide strip from the left, one byte per row from the
     * top, bit 7 for the strip's leftmost pixel; 8 bytes a "db" line.
     */
    public String generateAssemblerString(String indent) {
        String result = "";
        int width = sprite.length, height = sprite[0].length;
        int count = 0;
        for(int strip = 0;strip<width/8;strip++) {
            for(int y = 0;y<height;y++) {
                int value = 0;
                for(int x = 0;x<8;x++) if (sprite[strip*8+x][y]!=0) value |= 0x80>>x;
                result += (count%8==0 ? indent + "db " : ",") + value;
                count++;
                if (count%8==0) result += "\n";
            }
        }
        return result;
    }

    public void flipHorizontally() {
        int width = sprite.length;
        for(int x = 0;x<width/2;x++) {
            int tmp[] = sprite[x];
            sprite[x] = sprite[width-1-x];
            sprite[width-1-x] = tmp;
        }
    }
}
