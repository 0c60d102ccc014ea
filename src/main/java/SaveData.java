/*
 * Persists single integers in MIDP record stores, one store per key, as decimal text in record 1,
 * and also serves as an Action that opens the result screen.
 */
import javax.microedition.rms.RecordStore;

public class SaveData implements Action
{
    public SaveData() {}

    // ===== đọc record

    private static byte[] readRecord(String storeName)
    {
        try
        {
            // Opens without creating, so a missing store lands in the catch and yields null, as
            // does any other failure here.
            RecordStore store = RecordStore.openRecordStore(storeName, false);
            byte[] data = store.getRecord(1);
            store.closeRecordStore();
            return data;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    // ===== lưu số

    public static void saveInt(String storeName, int value)
    {
        try
        {
            String s = String.valueOf(value);

            try
            {
                byte[] data = s.getBytes("UTF-8");

                RecordStore store = RecordStore.openRecordStore(storeName, true);

                // Record 1 is overwritten when the store has records; in a fresh store addRecord
                // gets id 1, the id readRecord reads.
                if (store.getNumRecords() > 0)
                {
                    store.setRecord(1, data, 0, data.length);
                }
                else
                {
                    store.addRecord(data, 0, data.length);
                }

                store.closeRecordStore();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
        }
    }

    // ===== đọc chuỗi

    private static String readString(String storeName)
    {
        byte[] data = readRecord(storeName);

        if (data == null) return null;

        try
        {
            return new String(data, "UTF-8");
        }
        catch (Exception e)
        {
            return new String(data);
        }
    }

    // ===== đọc số

    public static int loadInt(String storeName)
    {
        String value = readString(storeName);

        if (value == null) return 0;

        // A missing store gives 0; text that is not a decimal integer throws NumberFormatException
        // to the caller.
        return Integer.parseInt(value);
    }

    SaveData(GameLevel level) {}

    public void execute()
    {
        GameCanvas.resultScreen.activate();
    }
}
