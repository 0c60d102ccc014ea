/*
 * What a dialog key does.
 */
public interface Action
{
    void execute();
}
