package music;

/**
 * One event of a song channel: a note, a rest, a sound effect or a control command.
 */
public class MSXNote {
    // The PSG's clock over 16.
    public static double PSG_Master_Frequency = 1789772.5/16;

    // octave*12 + note for a note, -1 for a rest, -2 for a sound effect, the (negative) code for a
    // command.
    public int absoluteNote;
    public int volume;
    public int duration;
    public int instrument;
    public String sfx;
    public int parameter;

    public MSXNote(int duration) {
        absoluteNote = -1;
        this.duration = duration;
    }

    public MSXNote(int octave, int note, int volume, int duration, int instrument) {
        absoluteNote = octave*12 + note;
        this.volume = volume;
        this.duration = duration;
        this.instrument = instrument;
    }

    public MSXNote(String sfx, int duration) {
        absoluteNote = -2;
        this.sfx = sfx;
        this.duration = duration;
    }

    // A command takes no time, so the channel stays in step with the others.
    public MSXNote(int command, int parameter) {
        absoluteNote = command;
        this.parameter = parameter;
    }

    /**
     * The PSG tone period of a note in equal temperament, with note 45 (octave 3, A) at 440 Hz.
     */
    public static int PSGNotePeriod(int absoluteNote) {
        double frequency = 440 * Math.pow(2, (absoluteNote - 45) / 12.0);
        return (int)Math.round(PSG_Master_Frequency / frequency);
    }
}
