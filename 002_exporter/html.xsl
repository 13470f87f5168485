<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- Turns a result document written by XMLWriter into an HTML page: the Result attributes as a
     list, then one table row per field. The parameter cssFile, when given, is linked as stylesheet. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="ISO-8859-1" indent="yes"/>
  <xsl:param name="cssFile"/>
  <xsl:template match="/Result">
    <html>
      <head>
        <title>Result</title>
        <xsl:if test="$cssFile"><link rel="stylesheet" type="text/css" href="{$cssFile}"/></xsl:if>
      </head>
      <body>
        <h1>Result</h1>
        <ul>
          <xsl:for-each select="@*">
            <li><xsl:value-of select="name()"/>: <xsl:value-of select="."/></li>
          </xsl:for-each>
        </ul>
        <table border="1">
          <tr><th>Field</th><th>Value</th><th>Attributes</th></tr>
          <xsl:for-each select="Fields/Field">
            <tr>
              <td><xsl:value-of select="FieldName"/></td>
              <td><xsl:value-of select="FieldValue"/></td>
              <td>
                <xsl:for-each select="@*">
                  <xsl:value-of select="name()"/>=<xsl:value-of select="."/><xsl:text> </xsl:text>
                </xsl:for-each>
              </td>
            </tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
