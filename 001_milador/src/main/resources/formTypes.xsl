<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the form types that FormTypeToXMLExporter collects into formTypes.xml: each form type with
     its PDF link and the background image links of its pages, sorted by name. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8" indent="yes"/>
  <xsl:template match="/formTypes">
    <formTypes>
      <xsl:for-each select="formType">
        <xsl:sort select="@name"/>
        <formType name="{@name}" pdf="{@pdf}">
          <xsl:for-each select="page">
            <page number="{position()}" backgroundImage="{@backgroundImage}"/>
          </xsl:for-each>
        </formType>
      </xsl:for-each>
    </formTypes>
  </xsl:template>
</xsl:stylesheet>
