/*
 * Builds a three-channel MSX song in code, collects the distinct absolute notes it plays, prints
 * an assembler period table for those notes and writes the song as assembler to a file. main sets
 * a static field on MSXNote and then calls generateSongs. generateSongs takes the song from
 * Phantomas2GameSongTest2, passes it to findNotesUsedBySong, sorts the result, and hands that same
 * sorted list to both the table printer and convertToAssembler. The song builders fill the channel
 * lists in place, appending repeating bass and hi-hat patterns through gameBassLine1 and
 * gameBassLine2.
 */
package music;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhantomasMusic {
    public static void main(String args[]) throws Exception {
        // Set first, so every MSXNote method that runs during generateSongs sees this value in the
        // shared static field.
        MSXNote.PSG_Master_Frequency = 111861.0;
        
        generateSongs("msxracing/tests");  // Local test path
    }    
    
    
    /**
     * The table is printed to standard output before the output file is opened. If path names a
     * directory that does not exist, the table still appears and then the PrintStream constructor
     * throws.
     */
    public static void generateSongs(String path) throws Exception {
        MSXSong s3 = Phantomas2GameSongTest2(false);
        List<Integer> notesUsed = new ArrayList<>();
        
        // A transpose range of 0 records each note by itself, with no neighbours above it.
        findNotesUsedBySong(s3, 0, notesUsed);
        
        // Ascending order fixes each note's position in the table. The same list object goes to
        // convertToAssembler, so the file and the printed table share that order.
        Collections.sort(notesUsed);
        System.out.println("; notes used(" + notesUsed.size() + "): " + notesUsed);
        System.out.println("");
        System.out.print("note_period_table:");
        for(int idx = 0;idx<notesUsed.size();idx++) {
            int note = notesUsed.get(idx);
            int period = MSXNote.PSGNotePeriod(note);

            // Every eighth entry opens a new db line, so 10 notes print as one row of 8 and one
            // row of 2.
            if ((idx%8)==0) System.out.print("\n  db ");
            // Each period is emitted high byte first, then low byte: a period of 1000 prints as
            // 3,232.
            System.out.print((period/256) + "," + (period%256));
            
            // No separator after the 8th entry of a row, because the next entry opens a new "db"
            // line, nor after the last entry of the table.
            if ((idx%8)!=7 && idx<notesUsed.size()-1) System.out.print(",  ");
        }
        System.out.println("\n");        
        
        // Opening the PrintStream creates the file or truncates an existing one.
        PrintStream w3 = new PrintStream(new File(path + "/ingame2.asm"));
        s3.convertToAssembler("phantomas2_game_song", notesUsed, w3);
        w3.close();
    }    
    
    
    /**
     * Appends to notes in first-seen order across channels 0 to 2. For each note it adds
     * absoluteNote plus every offset from 0 to transposeRange, skipping values already present.
     * With transposeRange 2, a note 40 adds 40, 41 and 42. Entries with a negative absoluteNote
     * contribute nothing.
     */
    public static void findNotesUsedBySong(MSXSong s, int transposeRange, List<Integer> notes)
    {
        for(int c = 0;c<3;c++) {
            for(MSXNote n:s.channels[c]) {
                if (n.absoluteNote>=0) {
                    for(int i = 0;i<=transposeRange;i++) {
                        // The contains check makes the list behave as a set while keeping
                        // insertion order. Values already in the list before the call are not
                        // added again.
                        if (!notes.contains(n.absoluteNote+i)) notes.add(n.absoluteNote+i);
                    }
                }
            }
        }
    }
    
    /**
     * Appends the sections in order: melody on channel 0, bass on channel 1 and hi-hat effects on
     * channel 2, the last two through the helpers. With drums false, channel 2 is emptied only
     * after every section is appended, so the helpers still add their hi-hats and those entries
     * are then dropped.
     */
    public static MSXSong Phantomas2GameSongTest2(boolean drums)
    {
        MSXSong song = new MSXSong();
        List<MSXNote> channel1 = song.channels[0];
        List<MSXNote> channel2 = song.channels[1];
        List<MSXNote> channel3 = song.channels[2];
        int wave = 0;
        int wind = 2;
        int piano = 1;
        
        song.loopBackTime = 0;
        
        channel1.add(new MSXNote(32));
        gameBassLine1(0,9,1,9, channel2, channel3);
        gameBassLine1(0,5,1,5, channel2, channel3);
        gameBassLine1(0,8,1,8, channel2, channel3);
        gameBassLine1(0,9,1,9, channel2, channel3);
        
        channel1.add(new MSXNote(-3,2));
        
        channel1.add(new MSXNote(+2, 9, 15,1, piano));  // start piano
        channel1.add(new MSXNote(+2, 9,15,2, piano));
        channel1.add(new MSXNote(+2, 9,15,2, piano));
        channel1.add(new MSXNote(+2, 8,15,1, piano));
        
        channel1.add(new MSXNote(+2, 7,15,1, piano));
        channel1.add(new MSXNote(+2, 6,15,1, piano));
        channel1.add(new MSXNote(+2, 5,15,8, piano));
        
        channel1.add(new MSXNote(+2, 2,15,3, piano));
        channel1.add(new MSXNote(+2, 5,15,3, piano));
        channel1.add(new MSXNote(+2, 8,15,2, piano));
        
        gameBassLine1(0,9,1,9, channel2, channel3);
        gameBassLine1(0,5,1,5, channel2, channel3);
        gameBassLine1(0,8,1,8, channel2, channel3);

        channel1.add(new MSXNote(-4,2));
        channel1.add(new MSXNote(-3,2));
        
        channel1.add(new MSXNote(+2, 9,15,1, piano));
        channel1.add(new MSXNote(+2, 9,15,2, piano));
        channel1.add(new MSXNote(+2, 9,15,2, piano));
    
        channel1.add(new MSXNote(+3, 0,15,2, piano));
        channel1.add(new MSXNote(+3, 4,15,1, piano));
        channel1.add(new MSXNote(+3, 3,15,4, piano));

        channel1.add(new MSXNote(+2,11,15,2, piano));
        channel1.add(new MSXNote(+2,11,15,2, piano));
        channel1.add(new MSXNote(+3, 2,15,6, piano));
        
        channel1.add(new MSXNote(+3, 0,15,2, piano));
        channel1.add(new MSXNote(+2, 9,15,8, piano));
        
        gameBassLine1(0,9, 1,9, channel2, channel3);
        gameBassLine1(0,11,1,11, channel2, channel3);
        gameBassLine1(1,2, 2,2, channel2, channel3);
        gameBassLine1(0,9, 1,9, channel2, channel3);
        
        channel1.add(new MSXNote(-4,2));
        channel1.add(new MSXNote(-3,2));
        
        channel1.add(new MSXNote(+2, 9, 15,1, piano));  // start piano
        channel1.add(new MSXNote(+2, 9,15,2, piano));
        channel1.add(new MSXNote(+2, 9,15,2, piano));
        channel1.add(new MSXNote(+2, 8,15,1, piano));
        
        channel1.add(new MSXNote(+2, 7,15,1, piano));
        channel1.add(new MSXNote(+2, 6,15,1, piano));
        channel1.add(new MSXNote(+2, 5,15,8, piano));
        
        gameBassLine1(0,9, 1,9, channel2, channel3);
        gameBassLine1(0,5,1,5, channel2, channel3);
        
        
        channel1.add(new MSXNote(+3, 5,15,2, piano));
        channel1.add(new MSXNote(+3, 5,15,1, piano));
        channel1.add(new MSXNote(+3, 4,15,2, piano));
        channel1.add(new MSXNote(+3, 4,15,1, piano));
        channel1.add(new MSXNote(+3, 3,15,2, piano));
        
        channel1.add(new MSXNote(+3, 5,15,2, piano));
        channel1.add(new MSXNote(+3, 5,15,1, piano));
        channel1.add(new MSXNote(+3, 4,15,2, piano));
        channel1.add(new MSXNote(+3, 4,15,1, piano));
        channel1.add(new MSXNote(+3, 3,15,2, piano));
        
        // Two identical calls repeat the pattern on notes 5, 4 and 3 at octave 0.
        gameBassLine2(0,5, 0,4, 0,3, channel2, channel3);
        gameBassLine2(0,5, 0,4, 0,3, channel2, channel3);
        
        channel1.add(new MSXNote(-4,2));
        
        // generateSongs passes false, so its song reaches findNotesUsedBySong and
        // convertToAssembler with channel 2 empty.
        if (!drums) channel3.clear();
        
        return song;
    }    
    
    /**
     * Appends eight channel2 notes in the order first, first, second, first, first, first, second,
     * first pitch. Each uses 15, 1 and a last argument of 1, the value the song builder names
     * piano. It also appends five hi-hat effects to channel3, whose second arguments sum to
     * 2+1+1+2+2 = 8, matching the eight 1s used on channel2.
     */
    public static void gameBassLine1(int oct1, int note1, int oct2, int note2, List<MSXNote> channel2, List<MSXNote> channel3)
    {   
        channel2.add(new MSXNote(oct1, note1,15,1, 1));
        channel2.add(new MSXNote(oct1, note1,15,1, 1));
        channel2.add(new MSXNote(oct2, note2,15,1, 1));
        channel2.add(new MSXNote(oct1, note1,15,1, 1));
        channel2.add(new MSXNote(oct1, note1,15,1, 1));
        
        channel2.add(new MSXNote(oct1, note1,15,1, 1));
        channel2.add(new MSXNote(oct2, note2,15,1, 1));
        channel2.add(new MSXNote(oct1, note1,15,1, 1));

        
        channel3.add(new MSXNote("SFX_PEDAL_HIHAT",2));
        channel3.add(new MSXNote("SFX_OPEN_HIHAT",1));
        channel3.add(new MSXNote("SFX_PEDAL_HIHAT",1));
        channel3.add(new MSXNote("SFX_PEDAL_HIHAT",2));
        channel3.add(new MSXNote("SFX_OPEN_HIHAT",2));
    }     
    
    
    /**
     * Each pitch is bounced an octave up by adding 1 to its octave: note1 plays at oct1, oct1+1,
     * oct1, then note2 at oct2, oct2+1, oct2, then note3 twice at oct3. The eight channel2 notes
     * again each use 1, and the same hi-hat group summing to 8 follows.
     */
    public static void gameBassLine2(int oct1, int note1, int oct2, int note2, int oct3, int note3, List<MSXNote> channel2, List<MSXNote> channel3)
    {   
        channel2.add(new MSXNote(oct1, note1,15,1, 1));
        channel2.add(new MSXNote(oct1+1, note1,15,1, 1));
        channel2.add(new MSXNote(oct1, note1,15,1, 1));
        channel2.add(new MSXNote(oct2, note2,15,1, 1));
        
        channel2.add(new MSXNote(oct2+1, note2,15,1, 1));
        channel2.add(new MSXNote(oct2, note2,15,1, 1));
        channel2.add(new MSXNote(oct3, note3,15,1, 1));
        channel2.add(new MSXNote(oct3, note3,15,1, 1));
        
        channel3.add(new MSXNote("SFX_PEDAL_HIHAT",2));
        channel3.add(new MSXNote("SFX_OPEN_HIHAT",1));
        channel3.add(new MSXNote("SFX_PEDAL_HIHAT",1));
        channel3.add(new MSXNote("SFX_PEDAL_HIHAT",2));
        channel3.add(new MSXNote("SFX_OPEN_HIHAT",2));
    }     
    
    
    /**
     * Returns a song whose only added entries are four on channels[1], all octave 4 note 9 with a
     * last argument of 5. Channels 0 and 2 stay as MSXSong created them.
     */
    public static MSXSong Phantomas2GameSongTest3()
    {
        MSXSong song = new MSXSong();
        List<MSXNote> channel1 = song.channels[0];
        List<MSXNote> channel2 = song.channels[1];
        List<MSXNote> channel3 = song.channels[2];
        int wave = 0;
        int wind = 2;
        int piano = 1;
        
        song.loopBackTime = 0;
        
        // bass line
        channel2.add(new MSXNote(4,9, 15,2, 5));
        channel2.add(new MSXNote(4,9, 15,2, 5));
        channel2.add(new MSXNote(4,9, 15,4, 5));
        channel2.add(new MSXNote(4,9, 15,4, 5));        

        return song;
    }    
}
