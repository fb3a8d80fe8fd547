package eventdata;

/** The user's courses (chapters) changed; the course list reloads when one is posted. */
public class ChapterEvent {
}
