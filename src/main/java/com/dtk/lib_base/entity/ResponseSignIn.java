package com.dtk.lib_base.entity;

/**
 * The answer to a sign-in: the sign-in state after it, or an error status.
 */
public class ResponseSignIn extends BaseResult<ResponseSignInfo.Data> {
}
