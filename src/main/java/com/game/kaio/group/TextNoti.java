/*
 * Scrolls a one-line notice leftward across a screen strip, clipped by scissors. act moves the
 * label, and once its text has fully left the strip it restarts at the right edge with the next
 * alertInfo message. setText blanks the text while in review mode.
 */
package com.game.kaio.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.game.kaio.MainGame;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.statics.BaseInfo;

public class TextNoti extends Group {
    Label lb_thongbao;
    private float HCLIP, WCLIP;
    private float XCLIP, YCLIP;
    /**
     * The speed is 11% of the screen width per second, moving left; for example, -140.8 pixels per
     * second on a 1280-wide screen.
     */
    private float vNoTi = -0.11f * MainGame._WIDGTH, xNoti;
    private final Rectangle widgetAreaBounds = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();

    public TextNoti(float xClip, float yClip, float HTEXT, float wClip) {
        lb_thongbao = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_thongbao.setPosition(0, yClip);
        lb_thongbao.setFontScale(0.9f);
        lb_thongbao.setHeight(HTEXT);
        lb_thongbao.setTouchable(Touchable.disabled);
        addActor(lb_thongbao);
        XCLIP = xClip;
        // The clip spans the full screen height from y 0, so only its horizontal extent limits the
        // text.
        YCLIP = 0;
        HCLIP = MainGame._HEIGHT;
        WCLIP = wClip;
        xNoti = XCLIP + WCLIP;
        widgetAreaBounds.set(XCLIP, YCLIP, WCLIP, HCLIP);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        xNoti += vNoTi * delta;
        // The initial empty text has width 0, so the first wrap comes when the label passes XCLIP.
        if (xNoti < XCLIP - lb_thongbao.getGlyphLayout().width) {
            xNoti = XCLIP + WCLIP;
            setText(BaseInfo.gI().alertInfo.getAlertMessView());
        }
        lb_thongbao.setX(xNoti);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isTransform()) applyTransform(batch, computeTransform());
        // The flush draws the clipped sprites before the scissor is popped. Nothing is drawn if
        // the scissor area is empty.
        getStage().calculateScissors(widgetAreaBounds, scissorBounds);
        if (ScissorStack.pushScissors(scissorBounds)) {
            drawChildren(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
        }
        if (isTransform()) resetTransform(batch);
    }

    public void setText(String text) {
        if (BaseInfo.gI().storeConfig.inReview()) {
            lb_thongbao.setText("");
        } else
            lb_thongbao.setText(text);
    }

}
