package unnamed;

/**
 * A prepared entry handed to ZipEngine.addEntry.
 */
public class ZipEntryData
{
}
