package com.oplus.kkwidget.rahmen;

/**
 * Holds one selectable frame: its type string, its preview drawable and its size label, filled in
 * through setters by SelectRahmenActivity.
 */
public final class RahmenItem
{
  private int frameRes;
  final SelectRahmenActivity owner;
  private String sizeLabel;
  /**
   * Must be a value getFrameResources recognises, or the frame later resolves to resource 0.
   */
  private String type;
  
  public RahmenItem(SelectRahmenActivity owner)
  {
    this.owner = owner;
  }
  
  public final int getFrameRes()
  {
    return this.frameRes;
  }
  
  public final String getSizeLabel()
  {
    return this.sizeLabel;
  }
  
  public final String getType()
  {
    return this.type;
  }
  
  public final void setFrameRes(int frameRes)
  {
    this.frameRes = frameRes;
  }
  
  public final void setSizeLabel(String sizeLabel)
  {
    this.sizeLabel = sizeLabel;
  }
  
  public final void setType(String type)
  {
    this.type = type;
  }
}
