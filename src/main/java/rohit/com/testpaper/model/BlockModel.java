/*
 * Carries a block name and block id as plain strings, filled by the two-argument constructor or by
 * setters after the empty constructor; nothing is validated.
 */
package rohit.com.testpaper.model;

public class BlockModel {
    String BlockName;

    public BlockModel(String blockName, String blockId) {
        BlockName = blockName;
        BlockId = blockId;
    }

    public BlockModel() {
    }
    String BlockId;
    public String getBlockName() {
        return BlockName;
    }

    public void setBlockName(String blockName) {
        BlockName = blockName;
    }

    public String getBlockId() {
        return BlockId;
    }

    public void setBlockId(String blockId) {
        BlockId = blockId;
    }
}
