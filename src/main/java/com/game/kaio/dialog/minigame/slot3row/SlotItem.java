/*
 * Draws one reel symbol from atlas regions "trung1" to "trung11" or their "trungblur" variants.
 * The id picks the symbol and the blur flag picks the variant, and both setters reload the region
 * so each stays consistent with the other. The origin is kept at the centre so scaling and
 * rotation pivot there, and the static size helpers give layout code the default symbol size.
 */
package com.game.kaio.dialog.minigame.slot3row;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.kaio.manager.ResourceManager;

public class SlotItem extends Actor {
    private TextureRegion regionItem;
    private int id;
    private boolean isBlur;

    /**
     * Looks the region up on every call, so the atlas must already be loaded.
     */
    public static float _H(){
        return ResourceManager.shared().atlasMain.findRegion("trung2").getRegionHeight();
    }

    public static float _W(){
        return ResourceManager.shared().atlasMain.findRegion("trung2").getRegionWidth();
    }

    public SlotItem() {
        regionItem = ResourceManager.shared().atlasMain.findRegion("trung2");
        setWidth(regionItem.getRegionWidth());
        setHeight(regionItem.getRegionHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

    }

    /**
     * These three overrides re-centre the origin after every size change, keeping draw's scale and
     * rotation about the centre.
     */
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Draws the current region stretched to the actor's size, scaled and rotated about the
        // origin.
        batch.draw(regionItem, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }

    public int getId() {
        return id;
    }

    /**
     * Clamps to 0 to 10, so 15 becomes 10 ("trung11") and -3 becomes 0 ("trung1"), then reapplies
     * the blur flag so the region matches it.
     */
    public void setId(int id) {
        if(id > 10)
            id = 10;
        if(id < 0)
            id = 0;
        this.id = id;
        regionItem = ResourceManager.shared().atlasMain.findRegion("trung" + (id + 1));
        setBlur(isBlur);
    }


    /**
     * Region names are 1-based, so id 0 maps to "trung1" or "trungblur1".
     */
    public void setBlur(boolean isBlur) {
        this.isBlur = isBlur;
        if (isBlur)
            regionItem = ResourceManager.shared().atlasMain.findRegion("trungblur" + (id + 1));
        else
            regionItem = ResourceManager.shared().atlasMain.findRegion("trung" + (id + 1));
    }
}
