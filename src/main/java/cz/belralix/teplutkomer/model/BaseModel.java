package cz.belralix.teplutkomer.model;

/**
 * Základní (můj super) model
 */
public abstract class BaseModel {
}
