// Stand-in for MMKV's handler interface, under the name the code imports: recovery choices and log lines.
package na;

public interface b_2 {
    d_2 a(String mmapID);

    void b(c level, String file, int line, String function, String message);

    boolean c();

    d_2 d(String mmapID);
}
