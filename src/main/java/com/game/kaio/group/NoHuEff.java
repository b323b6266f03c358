/*
 * Plays a coin-burst effect: startEff plays the media_nohu sound, builds 70 coin images on its
 * first call, then relaunches all of them from the group origin with random velocities. Each coin
 * moves itself under gravity in act and hides after three seconds. The group ignores touches.
 */
package com.game.kaio.group;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.statics.BaseInfo;

import java.util.Random;

public class NoHuEff extends Group {

    MyImage image[];

    public NoHuEff() {
        setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public void startEff() {
        BaseInfo.gI().startAudio(BaseInfo.gI().media_nohu);
        Random r = new Random();
        if (image == null) {
            image = new MyImage[70];
            for (int i = 0; i < image.length; i++) {
                // Each coin picks one of the regions coin1 to coin5 at random.
                image[i] = new MyImage(ResourceManager.shared().atlasMain.findRegion("coin" + (r.nextInt(5) + 1)));
                addActor(image[i]);
            }
        }
        for (int i = 0; i < image.length; i++) {
            image[i].setVisible(true);
            image[i].setPosition(0, 0);
            // nextInt(1600) yields 0 to 1599, so each velocity component falls between -799 and
            // 800 pixels per second.
            image[i].velocity = new Vector2(800 - r.nextInt(1600), 800 - r.nextInt(1600));
            image[i].lifeTime = 0;
        }
    }

    private class MyImage extends Image {
        Vector2 gravity = new Vector2(0, -1500);
        Vector2 velocity = new Vector2();
        float lifeTime;

        public MyImage(TextureRegion rerion) {
            super(rerion);
            setVisible(false);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            if (isVisible()) {
                // Velocity is updated before position. With gravity -1500, a coin launched upward
                // at 800 reaches its peak after about 0.53 seconds.
                velocity.x += gravity.x * delta;
                velocity.y += gravity.y * delta;
                float x = getX() + velocity.x * delta;
                float y = getY() + velocity.y * delta;
                setPosition(x, y);
                lifeTime += delta;
                if (lifeTime > 3) {
                    lifeTime = 0;
                    setVisible(false);
                }
            }
        }
    }
}
