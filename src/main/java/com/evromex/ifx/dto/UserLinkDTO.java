/*
 * Declares no members; it only gives LinkDTO's fields a distinct type.
 */
package com.evromex.ifx.dto;

public class UserLinkDTO extends LinkDTO
{
}
