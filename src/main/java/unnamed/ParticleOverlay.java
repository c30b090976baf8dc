/*
 * Extends the base overlay with setters for a particle system: count, texture size, duration,
 * looping, interval, and the color, emission, lifetime, shape and velocity modules from the map
 * SDK's particle model.
 */
package unnamed;

import com.amap.api.maps.model.particle.ColorGenerate;
import com.amap.api.maps.model.particle.ParticleEmissionModule;
import com.amap.api.maps.model.particle.ParticleOverLifeModule;
import com.amap.api.maps.model.particle.ParticleShapeModule;
import com.amap.api.maps.model.particle.VelocityGenerate;

/**
 * 粒子系统
 *
 */

public interface ParticleOverlay extends BaseOverlay {

    /**
     * Only the count has a getter here; every other setting is write-only through this interface.
     */
    public int getParticleCount();

    public void setParticleCount(int count);

    public void setTextureSize(int textureSizeX, int textureSizeY);

    public void setDuration(long duration);

    public void setColorGenerate(ColorGenerate colorGenerate);

    public void setEmissionModule(ParticleEmissionModule emissionModule);

    public void setOverLifeModule(ParticleOverLifeModule overLifeModule);

    public void setShapeModule(ParticleShapeModule shapeModule);

    public void setVelocityGenerate(VelocityGenerate velocityGenerate);

    public void setLooping(boolean loop);

    public void setInterval(long interval);
}
