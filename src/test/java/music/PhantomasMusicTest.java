/*
 * Checks song generation and conversion: note periods, loop labels, drum events in channel 3 and
 * the error for a note missing from notesUsed. The convert helper renders a song to lines in
 * memory under the name s.
 */
package music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PhantomasMusicTest {
    static List<String> convert(MSXSong song, List<Integer> notesUsed) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        song.convertToAssembler("s", notesUsed, new PrintStream(out));
        return Arrays.asList(out.toString().split("\n"));
    }

    @Test
    public void generateSongsWritesTheSong() throws Exception {
        // The master frequency is a shared static, so each test that relies on it sets it; 111861
        // is 1789772.5/16 rounded.
        MSXNote.PSG_Master_Frequency = 111861.0;
        File dir = Files.createTempDirectory("song").toFile();
        PhantomasMusic.generateSongs(dir.getPath());
        List<String> lines = Files.readAllLines(new File(dir, "ingame2.asm").toPath());
        assertEquals(Arrays.asList("phantomas2_game_song:",
                "  dw phantomas2_game_song_channel1,phantomas2_game_song_channel2,phantomas2_game_song_channel3",
                "phantomas2_game_song_channel1:", "phantomas2_game_song_channel1_loop:",
                "  db -1,32", "  db -3,2", "  db 17,15,1,1"), lines.subList(0, 7));
        // Channel 3 is expected to be empty: with no events, its loop label is written straight
        // after its own label, before the end marker.
        assertEquals(Arrays.asList("phantomas2_game_song_channel3:", "phantomas2_game_song_channel3_loop:",
                "  db -5", "  dw phantomas2_game_song_channel3_loop"), lines.subList(lines.size() - 4, lines.size()));
    }

    @Test
    public void notePeriodHasTheAAt440() {
        MSXNote.PSG_Master_Frequency = 111861.0;
        // 111861/440 = 254.2, which rounds to 254; note 3 is 42 semitones lower, about 38.9 Hz,
        // which gives 2876.
        assertEquals(254, MSXNote.PSGNotePeriod(45));
        assertEquals(2876, MSXNote.PSGNotePeriod(3));
    }

    @Test
    public void drumsAreWrittenInChannel3() {
        MSXSong song = PhantomasMusic.Phantomas2GameSongTest2(true);
        List<Integer> notesUsed = new ArrayList<>();
        PhantomasMusic.findNotesUsedBySong(song, 0, notesUsed);
        List<String> lines = convert(song, notesUsed);
        int start = lines.indexOf("s_channel3_loop:");
        assertEquals(Arrays.asList("  db -2,SFX_PEDAL_HIHAT,2", "  db -2,SFX_OPEN_HIHAT,1"), lines.subList(start + 1, start + 3));
    }

    @Test
    public void loopLabelStandsAtLoopBackTime() {
        MSXSong song = PhantomasMusic.Phantomas2GameSongTest3();
        // Channel 2's two notes of duration 2 bring the time to 4, so the loop label comes just
        // before its third note.
        song.loopBackTime = 4;
        List<Integer> notesUsed = new ArrayList<>();
        PhantomasMusic.findNotesUsedBySong(song, 2, notesUsed);
        assertEquals(Arrays.asList(57, 58, 59), notesUsed);
        List<String> lines = convert(song, notesUsed);
        int start = lines.indexOf("s_channel2:");
        // Note 57 is first in notesUsed, so it is written as index 0.
        assertEquals(Arrays.asList("  db 0,15,5,2", "  db 0,15,5,2", "s_channel2_loop:", "  db 0,15,5,4"),
                lines.subList(start + 1, start + 5));
    }

    @Test
    public void missingNoteIsNamed() {
        try {
            // With an empty notesUsed, the first note met, 57, can't be indexed and must be named
            // in the exception.
            convert(PhantomasMusic.Phantomas2GameSongTest3(), new ArrayList<Integer>());
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("57"));
            return;
        }
        throw new AssertionError("no exception");
    }
}
