package unnamed;

/**
 * An entry record kept by ZipLayer.
 */
public class ZipEntryRecord
{
}
