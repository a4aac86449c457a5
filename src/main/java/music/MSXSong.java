package music;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A song of three PSG channels, written as assembler for the game's player.
 */
public class MSXSong {
    @SuppressWarnings("unchecked")
    public List<MSXNote> channels[] = new List[] {new ArrayList<MSXNote>(), new ArrayList<MSXNote>(), new ArrayList<MSXNote>()};
    // In duration units from the start: where the song goes on after its end.
    public int loopBackTime = 0;

    /**
     * Notes are written as their index in notesUsed, so that they index note_period_table.
     */
    public void convertToAssembler(String name, List<Integer> notesUsed, PrintStream w) {
        w.println(name + ":");
        w.println("  dw " + name + "_channel1," + name + "_channel2," + name + "_channel3");
        for(int c = 0;c<3;c++) {
            String label = name + "_channel" + (c+1);
            w.println(label + ":");
            int time = 0;
            boolean looped = false;
            for(MSXNote n:channels[c]) {
                if (!looped && time>=loopBackTime) {
                    w.println(label + "_loop:");
                    looped = true;
                }
                if (n.absoluteNote>=0) {
                    int idx = notesUsed.indexOf(n.absoluteNote);
                    if (idx<0) throw new IllegalArgumentException("note " + n.absoluteNote + " is not in notesUsed");
                    w.println("  db " + idx + "," + n.volume + "," + n.instrument + "," + n.duration);
                } else if (n.absoluteNote==-1) {
                    w.println("  db -1," + n.duration);
                } else if (n.absoluteNote==-2) {
                    w.println("  db -2," + n.sfx + "," + n.duration);
                } else {
                    w.println("  db " + n.absoluteNote + "," + n.parameter);
                }
                time += n.duration;
            }
            if (!looped) w.println(label + "_loop:");
            w.println("  db -5");
            w.println("  dw " + label + "_loop");
        }
    }
}
