package netchannel.listener;

/**
 * 内部标记接口
 */
public interface Marker {

}
